/*
 * Replaces every $namespace{value} macro in a string, leaving each subclass to decide how one
 * parsed macro resolves. bind keeps the same content but wraps it in a variant that is tied to a
 * preset.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import kotlin.text.Regex

sealed class MacroString(protected val content: String) {
  internal abstract fun expand(macro: Macro, policy: ExpansionPolicy): String
  /**
   * Without an argument, the trivial policy is used; each match is parsed into a Macro and then
   * handed to the subclass.
   */
  fun expand(policy: ExpansionPolicy = TrivialExpansionPolicy()): String = MACRO_REGEX.replace(
    content,
    {
      if (it.groupValues.size < 3) throw MacroExpansionException("Invalid macro format in content: $content")
      val macro = Macro(it.groupValues[1], it.groupValues[2])
      expand(macro, policy)
    }
  )
  fun bind(preset: Preset<*>): MacroString = PresetMacroString(content, preset)

  companion object {
    // The lazy groups keep adjacent macros apart, so "${sourceDir}/$env{A}" yields namespace ""
    // with value sourceDir, then env with A.
    private val MACRO_REGEX = Regex("""\$(.*?)\{(.+?)}""")
  }
}
