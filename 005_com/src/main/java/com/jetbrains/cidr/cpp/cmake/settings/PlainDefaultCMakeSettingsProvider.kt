/*
 * Supplies the plain CMake project flavor: it returns the default CMake settings state for any
 * project and identifies itself by a fixed string ID.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings

class PlainDefaultCMakeSettingsProvider : CMakeSettingsFlavorProvider {
  override fun getDefaultCMakeSettings(project: Project): CMakeSettings.State {
    return CMakeSettings.State.DEFAULT
  }

  override fun getId(): String {
    return "CMakePlainProjectFlavor"
  }
}
