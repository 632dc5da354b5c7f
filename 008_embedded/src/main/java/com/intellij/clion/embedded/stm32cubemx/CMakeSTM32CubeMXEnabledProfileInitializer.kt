/*
 * Enables CMake profiles by default only in CubeMX projects and only when they come from presets.
 * Among these, the profile named exactly "Debug - Debug" is enabled, and so is any profile whose
 * name contains "debug" in any case and whose build options include "--preset".
 */
package com.intellij.clion.embedded.stm32cubemx

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.presets.CMakeEnabledProfileInitializer

class CMakeSTM32CubeMXEnabledProfileInitializer : CMakeEnabledProfileInitializer {
  override fun isEnabled(profile: CMakeSettings.Profile): Boolean {
    if (!profile.fromPreset) return false

    if (profile.name == "Debug - Debug") return true

    return profile.name.contains("debug", ignoreCase = true)
           && profile.buildOptions?.contains("--preset") == true
  }

  override fun isApplicable(project: Project) = CubeMXManager.isCubeMXProject(project)
}
