/*
 * Enabled only while the table's row selection is non-empty. Running it asks the table to copy its
 * data as CSV, passing true, where CopyTableToClipboardAction passes false.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

class CopySelectionToClipboardAction(private val table : LiveWatchesTreeTable) : DumbAwareAction( EmbeddedBundle.messagePointer("action.copy.selection.to.clipboard.text") ) {

  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabled = !table.selectionModel.isSelectionEmpty
  }

  override fun actionPerformed(e: AnActionEvent) {
    table.copyDataCsvToClipboard(true)
  }
}
