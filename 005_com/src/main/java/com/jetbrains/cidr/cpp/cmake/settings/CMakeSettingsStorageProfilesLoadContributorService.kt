/*
 * Declares a project-level service that is a FutureStorageService with no result value.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.components.Service
import com.jetbrains.cidr.cpp.cmake.workspace.FutureStorageService

@Service(Service.Level.PROJECT)
class CMakeSettingsStorageProfilesLoadContributorService : FutureStorageService<Void>()
