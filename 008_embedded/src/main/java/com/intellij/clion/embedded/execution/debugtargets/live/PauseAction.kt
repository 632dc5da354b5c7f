/*
 * A toggle that pauses live-watch refreshing. It shows as selected while the table has no refresh
 * schedule. Selecting it calls stopStartRefreshing(false), and clearing it calls
 * stopStartRefreshing(true).
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ToggleAction

internal class PauseAction(private val table: LiveWatchesTreeTable) :
  ToggleAction({ EmbeddedBundle.message("livewatches.action.pause.text") }, AllIcons.Actions.StopRefresh) {
  override fun getActionUpdateThread() = ActionUpdateThread.EDT
  // Lets the action stay available while indexing is running.
  override fun isDumbAware() = true
  override fun isSelected(e: AnActionEvent) = table.schedule.get() == null
  override fun setSelected(e: AnActionEvent, state: Boolean) = table.stopStartRefreshing(!state)
}
