/*
 * Expands the Environment macro into an object text mapping each environment variable of the
 * inferior to its value, or null without an inferior command line.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.util.text.StringUtil

class CLionDapEnvironmentMacro : CLionDapDebuggerMacro(
  NAME,
  ToolchainsDebuggerBundle.message("macro.environment"),
) {
  companion object {
    const val NAME = "Environment"
  }

  override fun expand(dataContext: DataContext): String? {
    val inferiorCmd = dataContext.getData(DAP_INFERIOR_COMMAND_LINE_KEY) ?: return null
    // With parent passing on, the effective environment includes inherited variables; otherwise
    // only explicitly set ones appear.
    val env = if (inferiorCmd.isPassParentEnvironment) {
      inferiorCmd.effectiveEnvironment
    }
    else {
      inferiorCmd.environment
    }

    // A=1 gives {"A": "1"}; an empty environment gives {}.
    val map = env.entries.joinToString(separator = ", ", prefix = "{", postfix = "}") {
      val key = StringUtil.escapeStringCharacters(it.key)
      val value = StringUtil.escapeStringCharacters(it.value)
      "\"$key\": \"$value\""
    }

    return map
  }
}
