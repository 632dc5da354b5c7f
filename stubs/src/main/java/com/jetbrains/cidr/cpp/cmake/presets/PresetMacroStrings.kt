// Stand-in for the absent IDE host: the two kinds of macro strings. A preset-bound one expands against its preset
// (unbound, its macros stay as written); a schema one expands against the directory of the file it stands in.
package com.jetbrains.cidr.cpp.cmake.presets

import java.nio.file.Path

internal class PresetMacroString(content: String, private val preset: Preset<*>? = null) : MacroString(content) {
  override fun expand(macro: Macro, policy: ExpansionPolicy): String =
    preset?.let { expandMacroBound(macro, it, policy) } ?: macro.toString()

  override fun toString(): String = content
}

internal class SchemaMacroString(content: String, private val containingDirPath: Path) : MacroString(content) {
  override fun expand(macro: Macro, policy: ExpansionPolicy): String = expandMacroUnbound(macro, containingDirPath)

  override fun toString(): String = content
}

/** Expands from the preset's own environment, then the process environment; source dirs from the schema's project path. */
open class TrivialExpansionPolicy : ExpansionPolicy {
  override fun expandEnvironmentVariable(variable: String, preset: Preset<*>): String? =
    preset.environment?.get(variable) ?: System.getenv(variable)

  override fun expandSourceDirMacro(preset: Preset<*>): String? = preset.schema.projectPath.toString()

  override fun expandSourceParentDirMacro(preset: Preset<*>): String? = preset.schema.projectPath.parent?.toString()
}

