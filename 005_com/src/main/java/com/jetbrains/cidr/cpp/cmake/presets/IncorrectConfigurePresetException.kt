/*
 * Raised when a build preset references a rejected configure preset. The localized message
 * includes both the build preset's name and that configure preset's name.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

class IncorrectConfigurePresetException(buildPreset: Preset<BuildPreset>,
                                        val configurePreset: String) :
  InvalidPresetException(buildPreset) {
  override fun getLocalizedMessage(): String = CMakeBundle.message("preset.error.incorrect.configure.preset", preset.name, configurePreset)
}
