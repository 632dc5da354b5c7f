/*
 * Project service that stores CMake settings under the state name "CMakeSettings" in the workspace
 * file. It passes the NOT_SHARED location to the CMakeSettingsStorage base, and the platform
 * creates it through the project constructor.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.StoragePathMacros
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import org.jetbrains.annotations.VisibleForTesting

@Service(Service.Level.PROJECT)
@State(name = "CMakeSettings", storages = [Storage(StoragePathMacros.WORKSPACE_FILE)])
@VisibleForTesting
class CMakeWorkspaceSettingsStorage : CMakeSettingsStorage {
  @Suppress("unused") // Used by intellij platform
  constructor(project: Project) : super(project, CMakeSettings.State.Location.NOT_SHARED)
}
