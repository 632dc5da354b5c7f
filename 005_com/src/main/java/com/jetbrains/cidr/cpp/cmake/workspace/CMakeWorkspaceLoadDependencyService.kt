/*
 * Registers a per-project service whose behaviour all comes from FutureStorageService typed by
 * ReloadFlag.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.components.Service

@Service(Service.Level.PROJECT)
class CMakeWorkspaceLoadDependencyService : FutureStorageService<ReloadFlag>()
