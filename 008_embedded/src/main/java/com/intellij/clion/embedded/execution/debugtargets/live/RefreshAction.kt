/*
 * A toolbar button that asks the table for a single update of all watch values. It can run during
 * indexing, and its state is updated on the event dispatch thread.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

internal class RefreshAction(private val table: LiveWatchesTreeTable) : DumbAwareAction(
  { EmbeddedBundle.message("livewatches.action.update.text") }, AllIcons.Actions.Refresh) {
  override fun getActionUpdateThread() = ActionUpdateThread.EDT
  override fun actionPerformed(e: AnActionEvent) = table.updateValues(false)
}
