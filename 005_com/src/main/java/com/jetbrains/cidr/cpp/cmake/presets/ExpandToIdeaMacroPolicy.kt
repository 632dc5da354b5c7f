/*
 * Expands source-directory macros to IDE path macros rather than concrete paths, for any preset.
 */
package com.jetbrains.cidr.cpp.cmake.presets

class ExpandToIdeaMacroPolicy : TrivialExpansionPolicy() {
  override fun expandSourceDirMacro(preset: Preset<*>) = "\$CMakeProjectDir\$"

  override fun expandSourceParentDirMacro(preset: Preset<*>) = "\$CMakeProjectParentDir\$"
}
