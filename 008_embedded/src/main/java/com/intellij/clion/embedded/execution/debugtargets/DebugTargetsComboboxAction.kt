package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.execution.ExecutionTarget
import com.intellij.execution.ExecutionTargetManager
import com.intellij.execution.RunManager
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project

/**
 * The run toolbar's debug target chooser: shown while a run configuration is selected, its text names the active
 * debug target; its items ([DebugTargetsActionGroup]) make a target the active one.
 */
class DebugTargetsComboboxAction : AnAction(), DumbAware {
  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) {
    val project = e.project
    val configuration = project?.let { RunManager.getInstance(it).selectedConfiguration }
    e.presentation.isEnabledAndVisible = configuration != null
    if (project == null || configuration == null) return
    e.presentation.text = ExecutionTargetManager.getActiveTarget(project)?.displayName
                          ?: EmbeddedBundle.message("action.clion.embedded.execution.debugtargets.DebugTargetsComboboxAction.none")
  }

  // The chooser opens its group's items; choosing is done by them.
  override fun actionPerformed(e: AnActionEvent) {}

  /** One debug target in the chooser; disabled when the selected configuration cannot run on it. */
  class DebugTargetAction(
    private val project: Project,
    private val target: ExecutionTarget,
    private val canRun: Boolean,
  ) : AnAction(target.displayName), DumbAware {
    override fun getActionUpdateThread() = ActionUpdateThread.BGT

    override fun update(e: AnActionEvent) {
      e.presentation.isEnabled = canRun
    }

    override fun actionPerformed(e: AnActionEvent) {
      ExecutionTargetManager.setActiveTarget(project, target)
    }
  }
}
