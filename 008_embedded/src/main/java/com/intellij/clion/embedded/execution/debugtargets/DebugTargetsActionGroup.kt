/*
 * Builds the dropdown contents of the debug target selector. Targets are grouped by groupName
 * under titled separators, and the group list is followed by the edit action. update and
 * actionPerformed are delegated to the combobox action.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.execution.RunManager
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.components.service
import com.intellij.openapi.project.DumbAware
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetService
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsEditAction
import java.util.TreeMap

class DebugTargetsActionGroup(
  private val delegatingAction: DebugTargetsComboboxAction
) : DefaultActionGroup(), DumbAware {

  init {
    templatePresentation.description =
      EmbeddedBundle.messagePointer("action.clion.embedded.execution.debugtargets.DebugTargetsComboboxAction.description")
  }

  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) = delegatingAction.update(e)

  override fun actionPerformed(e: AnActionEvent) = delegatingAction.actionPerformed(e)

  override fun getChildren(e: AnActionEvent?): Array<AnAction> {
    // With no project or no selected run configuration the list is empty, and even the edit action
    // is left out.
    val project = e?.project ?: return AnAction.EMPTY_ARRAY
    val configuration = RunManager.getInstance(project).selectedConfiguration?.configuration
                        ?: return AnAction.EMPTY_ARRAY

    val result = mutableListOf<AnAction>()
    // Group names are sorted case-sensitively. Display names within a group are compared ignoring
    // case, so for two targets named "Board" and "board" in one group only the later one is kept.
    val actions = TreeMap<String, MutableMap<String, AnAction>>()

    project.service<DebugTargetService>().debugTargets.forEach { debugTarget ->
      actions.computeIfAbsent(debugTarget.groupName) { TreeMap(String.CASE_INSENSITIVE_ORDER) }
        .put(
          debugTarget.displayName,
          DebugTargetsComboboxAction.DebugTargetAction(
            project, debugTarget,
            debugTarget.canRun(configuration)
          )
        )
    }

    actions.forEach { (groupName, actions) ->
      result.add(Separator(groupName))
      result.addAll(actions.values)
    }

    // The plain separator goes between the targets and the edit action only when at least one
    // target exists.
    if (result.isNotEmpty()) {
      result.add(Separator())
    }
    result.add(DebugTargetsEditAction())

    return result.toTypedArray()
  }
}
