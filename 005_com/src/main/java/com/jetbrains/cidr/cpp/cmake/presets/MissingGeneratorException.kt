/*
 * Reports a configure preset whose generator is empty, naming that preset in the localized
 * message.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

internal class MissingGeneratorException(val configurePreset: ConfigurePreset<*>) : InvalidPresetException(configurePreset) {

  override fun getLocalizedMessage(): String = CMakeBundle.message("preset.error.has.empty.generator", configurePreset.name)
}
