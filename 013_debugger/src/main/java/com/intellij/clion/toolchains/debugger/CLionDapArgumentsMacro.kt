/*
 * Expands to the inferior's command-line arguments as a bracketed, comma-separated list of quoted,
 * escaped strings, or null when the data context holds no inferior command line.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.util.text.StringUtil

class CLionDapArgumentsMacro : CLionDapDebuggerMacro(
  myName = NAME,
  myDescription = ToolchainsDebuggerBundle.message("macro.arguments"),
) {
  companion object {
    const val NAME = "Arguments"
  }

  override fun expand(dataContext: DataContext): String? {
    val inferiorCmd: GeneralCommandLine = dataContext.getData(DAP_INFERIOR_COMMAND_LINE_KEY) ?: return null
    val args = inferiorCmd.parametersList.list.map { StringUtil.escapeStringCharacters(it) }
    // Example: the arguments a and b"c become ["a", "b\"c"], and an empty parameter list gives [].
    return args.joinToString(prefix = "[", postfix = "]", separator = ", ") { "\"$it\"" }
  }
}
