/*
 * This action group is enabled and visible only when the event's data context holds a debug target
 * id under DEBUG_TARGET_ID; update runs on a background thread.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup

internal class DebugTargetDebuggerActions() : DefaultActionGroup() {
  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) {
    e.presentation.isEnabledAndVisible = DEBUG_TARGET_ID.getData(e.dataContext) != null
  }
}
