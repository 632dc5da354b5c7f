/*
 * Expands the EnvironmentArray macro into an array of quoted "KEY=VALUE" strings built from the
 * inferior's environment, or null when the context holds no inferior command line.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.util.text.StringUtil

class CLionDapEnvironmentArrayMacro : CLionDapDebuggerMacro(
  NAME, ToolchainsDebuggerBundle.message("macro.environmentArray")
) {
  companion object {
    const val NAME = "EnvironmentArray"
  }

  override fun expand(dataContext: DataContext): String? {
    val inferiorCmd = dataContext.getData(DAP_INFERIOR_COMMAND_LINE_KEY) ?: return null
    val env = if (inferiorCmd.isPassParentEnvironment) {
      inferiorCmd.effectiveEnvironment
    }
    else {
      inferiorCmd.environment
    }
    // A=1 and B=x"y give ["A=1", "B=x\"y"]; an empty environment gives [].
    val array = env.entries.joinToString(separator = ", ", prefix = "[", postfix = "]") {
      val key = StringUtil.escapeStringCharacters(it.key)
      val value = StringUtil.escapeStringCharacters(it.value)
      "\"$key=$value\""
    }

    return array
  }
}
