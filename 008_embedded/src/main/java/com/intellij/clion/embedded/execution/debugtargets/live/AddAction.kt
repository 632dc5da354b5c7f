/*
 * Action that opens the table's edit-variable popup with a null argument, placed at the best
 * position the event's data context allows.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.project.DumbAwareAction

class AddAction(private val table: LiveWatchesTreeTable) : DumbAwareAction( { EmbeddedBundle.message("livewatches.action.add.text") }, AllIcons.General.Add) {
  init {
    // Registers the dialog "new" shortcut on the table component, with the table as its parent
    // disposable, so the binding lasts as long as the table.
    registerCustomShortcutSet(CommonShortcuts.getNewForDialogs(), table, table)
  }

  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
  override fun actionPerformed(e: AnActionEvent) {
    table.createEditVariablePopup(null).showInBestPositionFor(e.dataContext)
  }
}
