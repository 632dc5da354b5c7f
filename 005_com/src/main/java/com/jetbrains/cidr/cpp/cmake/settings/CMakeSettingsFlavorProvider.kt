/*
 * Declares an extension point through which providers, each identified by an id, supply a default
 * CMakeSettings.State for a given project.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings

interface CMakeSettingsFlavorProvider {
  companion object {
    val EP_NAME: ExtensionPointName<CMakeSettingsFlavorProvider> =
      ExtensionPointName.create("com.intellij.cmake.cmakeSettingsFlavorProvider")
  }
  fun getId(): String
  fun getDefaultCMakeSettings(project: Project): CMakeSettings.State
}
