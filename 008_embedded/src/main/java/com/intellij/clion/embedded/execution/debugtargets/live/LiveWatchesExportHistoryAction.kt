package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

/** Toolbar action writing the sampled history of the watches as CSV into an editor; enabled once something was sampled. */
internal class LiveWatchesExportHistoryAction(private val table: LiveWatchesTreeTable) :
  DumbAwareAction({ EmbeddedBundle.message("livewatches.action.export.history.text") }, AllIcons.Actions.Copy) {
  override fun getActionUpdateThread() = ActionUpdateThread.EDT

  override fun update(e: AnActionEvent) {
    e.presentation.isEnabled = table.history.any { it.isNotEmpty() }
  }

  override fun actionPerformed(e: AnActionEvent) = table.exportHistoryCsv()
}
