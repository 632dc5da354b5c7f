/*
 * Enumerates the preset loader modes, each holding a localized bundle label that toString returns,
 * so displays show that label instead of the constant name.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.CMakeBundle

enum class CMakePresetLoaderMode(private val displayName: String) {
  CONFIGURE_AND_BUILD(CMakeBundle.message("preset.loader.mode.configure.and.build")),
  BUILD(CMakeBundle.message("preset.loader.mode.build")),
  CONFIGURE(CMakeBundle.message("preset.loader.mode.configure")),
  NONE(CMakeBundle.message("preset.loader.mode.none"));

  override fun toString(): String = displayName
}
