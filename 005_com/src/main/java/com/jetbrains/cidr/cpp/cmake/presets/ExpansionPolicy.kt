package com.jetbrains.cidr.cpp.cmake.presets

interface ExpansionPolicy {
  /**
   * Would return null if the variable cannot be expanded by this policy.
   */
  fun expandEnvironmentVariable(variable: String, preset: Preset<*>): String?

  fun expandSourceDirMacro(preset: Preset<*>): String?

  fun expandSourceParentDirMacro(preset: Preset<*>): String?
}
