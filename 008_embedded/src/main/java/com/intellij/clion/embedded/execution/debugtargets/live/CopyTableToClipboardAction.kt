/*
 * Enabled while the table has at least one row. It calls the same CSV copy as the selection
 * action, but with false instead of true.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

class CopyTableToClipboardAction(private val table: LiveWatchesTreeTable) : DumbAwareAction(EmbeddedBundle.messagePointer("action.copy.table.to.clipboard.text")) {

  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabled = table.rowCount > 0
  }

  override fun actionPerformed(e: AnActionEvent) {
    table.copyDataCsvToClipboard(false)
  }
}
