/*
 * Ties ServiceBoundFutureProvider, typed by ReloadFlag, to CMakeWorkspaceLoadDependencyService by
 * its class.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

internal class CMakeWorkspaceLoadDependency : ServiceBoundFutureProvider<CMakeWorkspaceLoadDependencyService, ReloadFlag>(
  CMakeWorkspaceLoadDependencyService::class.java
)
