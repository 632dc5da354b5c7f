/*
 * Expands the WorkingDir macro to the inferior's working directory, using forward slashes and
 * escaping string characters; it yields null without a command line and an empty string when no
 * directory is set.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.util.text.StringUtil
import com.intellij.util.PathUtil

class CLionDapWorkingDirMacro : CLionDapDebuggerMacro(NAME, ToolchainsDebuggerBundle.message("macro.workingDir")) {
  override fun expand(dataContext: DataContext): String? {
    val inferiorCmd = dataContext.getData(DAP_INFERIOR_COMMAND_LINE_KEY) ?: return null
    val workingDirectory = inferiorCmd.workingDirectory
    return workingDirectory?.toString()?.let(PathUtil::toSystemIndependentName)?.let(StringUtil::escapeStringCharacters).orEmpty()
  }

  companion object {
    const val NAME = "WorkingDir"
  }
}
