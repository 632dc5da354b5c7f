/*
 * Registers the project service that stores CMake settings for the SHARED location under the
 * CMakeSharedSettings state name in cmake.xml, using the storage logic of CMakeSettingsStorage.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import org.jetbrains.annotations.VisibleForTesting

@Service(Service.Level.PROJECT)
@State(name = "CMakeSharedSettings", storages = [(Storage("cmake.xml"))])
@VisibleForTesting
class CMakeSharedSettingsStorage(project: Project) : CMakeSettingsStorage(project, CMakeSettings.State.Location.SHARED)
