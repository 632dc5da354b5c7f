/*
 * Reports a build preset that has no configure preset, naming the build preset in the localized
 * message.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

internal class MissingConfigurePresetException(preset: Preset<BuildPreset>) : InvalidPresetException(preset) {

  override fun getLocalizedMessage(): String =
    CMakeBundle.message("preset.error.does.not.have.configure.preset", preset.name)
}
