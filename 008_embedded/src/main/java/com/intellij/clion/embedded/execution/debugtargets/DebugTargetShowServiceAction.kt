/*
 * Action that jumps from a debug session to its debug target in the Services view. It reads the
 * target id from DEBUG_TARGET_ID in the data context and matches it by uniqueID against
 * DebugTargetService's parameters. It is shown only when the matching target has its GDB server
 * enabled.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.execution.services.ServiceViewManager
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.intellij.openapi.project.DumbAwareAction
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetService
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetServiceViewContributor

class DebugTargetShowServiceAction : DumbAwareAction() {

  /**
   * update runs on the EDT.
   */
  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  private fun getDebugTargetParameters(e: AnActionEvent): DebugTargetParameters? {
    val debugTargetUniqueId = DEBUG_TARGET_ID.getData(e.dataContext) ?: return null
    val project = e.project ?: return null
    // Returns the first target whose uniqueID matches, or null if none matches.
    return project.service<DebugTargetService>().debugTargetsParameters.firstOrNull { it.uniqueID == debugTargetUniqueId }
  }

  override fun update(e: AnActionEvent) {
    // If the id, the project or a matching target is missing, the action is hidden and disabled.
    e.presentation.isEnabledAndVisible = getDebugTargetParameters(e)?.isGdbServerEnabled ?: false
  }

  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project ?: return
    val parameters = getDebugTargetParameters(e) ?: return
    ServiceViewManager.getInstance(project).select(parameters, DebugTargetServiceViewContributor::class.java, true, true)
  }
}
