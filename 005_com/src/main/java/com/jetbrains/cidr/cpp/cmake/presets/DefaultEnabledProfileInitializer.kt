/*
 * Enables a profile by default only if it was not created from a preset, in every project.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings

class DefaultEnabledProfileInitializer : CMakeEnabledProfileInitializer {
  override fun isEnabled(profile: CMakeSettings.Profile) = !profile.fromPreset

  override fun isApplicable(project: Project) = true
}
