/*
 * Signals a circular macro reference in a preset, with a localized message naming the macro, the
 * preset and the reference chain.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

class CircularReferenceInMacroException(preset: Preset<*>, val macro: String, private val macroChain: List<String>) :
  InvalidPresetException(preset) {
  override fun getLocalizedMessage(): String {
    // A chain [y, x] with macro x is reversed and closed, giving x -> y -> x.
    return CMakeBundle.message("preset.error.macro.circular.reference",
                               macro,
                               preset.name,
                               macroChain.reversed().joinToString(" -> ") + " -> $macro")
  }
}
