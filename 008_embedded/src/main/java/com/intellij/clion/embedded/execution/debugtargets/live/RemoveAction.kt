/*
 * Removes the selected watch rows from the table. It is bound to the standard Delete shortcut on
 * the table and is enabled only while at least one row is selected.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.util.ui.tree.TreeUtil

internal class RemoveAction(private val table: LiveWatchesTreeTable) :
  DumbAwareAction({ EmbeddedBundle.message("livewatches.action.remove.text") }, AllIcons.General.Remove) {
  init {
    // The shortcut works only while the table has focus, and the table also serves as the
    // disposable that owns this registration.
    registerCustomShortcutSet(CommonShortcuts.getDelete(), table, table)
  }

  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
  override fun update(e: AnActionEvent) {
    e.presentation.setEnabled(table.selectedRowCount > 0)
  }

  override fun actionPerformed(e: AnActionEvent) {
    TreeUtil.removeSelected(table.tree)
    // After the rows are removed, the overlap banner is hidden and the remaining watches are
    // stored.
    table.hideSamplingOverlapBanner()
    table.storeState()
  }
}
