/*
 * Expands the Pid macro to the inferior's process id in decimal, or to null when the context holds
 * no pid.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.actionSystem.DataContext

class CLionDapPidMacro : CLionDapDebuggerMacro(NAME, ToolchainsDebuggerBundle.message("macro.pid")) {
  override fun expand(dataContext: DataContext): String? {
    val pid = dataContext.getData(DAP_INFERIOR_PID_KEY)
    return pid?.toString()
  }

  companion object {
    const val NAME = "Pid"
  }
}
