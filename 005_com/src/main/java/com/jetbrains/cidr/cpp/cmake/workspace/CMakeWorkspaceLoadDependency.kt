package com.jetbrains.cidr.cpp.cmake.workspace

class CMakeWorkspaceLoadDependency : ServiceBoundFutureProvider<CMakeWorkspaceLoadDependencyService, ReloadFlag>(
  CMakeWorkspaceLoadDependencyService::class.java
)
