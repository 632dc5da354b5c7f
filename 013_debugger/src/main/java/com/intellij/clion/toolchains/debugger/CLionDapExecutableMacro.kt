/*
 * Expands the Executable macro into the inferior's executable path, or null when no inferior
 * command line is available.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.util.text.StringUtil
import com.intellij.util.PathUtil

class CLionDapExecutableMacro : CLionDapDebuggerMacro(
  NAME, ToolchainsDebuggerBundle.message("macro.executable")
) {
  companion object {
    const val NAME = "Executable"
  }

  override fun expand(dataContext: DataContext): String? {
    val inferiorCmd = dataContext.getData(DAP_INFERIOR_COMMAND_LINE_KEY) ?: return null
    // C:\app\a.exe becomes C:/app/a.exe, and quotes are escaped.
    return StringUtil.escapeStringCharacters(PathUtil.toSystemIndependentName(inferiorCmd.exePath))
  }
}
