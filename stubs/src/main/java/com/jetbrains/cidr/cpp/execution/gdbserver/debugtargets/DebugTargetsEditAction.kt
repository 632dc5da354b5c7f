// Stand-in for the absent IDE host: the "Edit Debug Servers…" item opening the Debug Servers settings (printed).
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

class DebugTargetsEditAction : AnAction("Edit Debug Servers...") {
  override fun actionPerformed(e: AnActionEvent) {
    println("[settings] Debug Servers")
  }
}
