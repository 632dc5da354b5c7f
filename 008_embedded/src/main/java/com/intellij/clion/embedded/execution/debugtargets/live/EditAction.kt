/*
 * Provides the F2 and toolbar action that opens the edit popup for the selected live-watch
 * variable. The action is enabled only when the tree selection ends on a LiveWatchesVariable. A
 * mouse-triggered popup is placed from the event's data context, while a keyboard-triggered one is
 * anchored under the selected row.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.ui.awt.RelativePoint
import java.awt.Point
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.KeyStroke

internal class EditAction(private val table: LiveWatchesTreeTable) :
  DumbAwareAction({ EmbeddedBundle.message("livewatches.action.edit.text") }, AllIcons.Actions.Edit) {

  init {
    // Binds F2 on the table itself, so the shortcut fires only while focus is inside it, and uses
    // the table as the disposable that removes the binding.
    registerCustomShortcutSet(CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0)), table, table)
  }

  // Update runs on the EDT because it reads the Swing tree selection directly.
  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  override fun update(e: AnActionEvent) {
    e.presentation.isEnabled = table.tree.selectionPath?.lastPathComponent is LiveWatchesVariable
  }

  override fun actionPerformed(e: AnActionEvent) {
    // Repeats the update check because the selection can change between update and perform; if it
    // is not a variable, nothing happens.
    val selectedVar = table.tree.selectionPath?.lastPathComponent as? LiveWatchesVariable ?: return
    val inputEvent = e.inputEvent
    val popup = table.createEditVariablePopup(selectedVar)
    if (inputEvent is MouseEvent) {
      popup.showInBestPositionFor(e.dataContext)
    } else {
      // Uses the bounds of the watch column's cell in the selected row as the anchor for keyboard
      // invocation.
      val cellRect = table.getCellRect(table.selectedRow, table.columnModel.getColumnIndex("livewatches.column.name.watch"), false)
      // Uses the cell's bottom-left corner, so the popup opens just below the row.
      val p = RelativePoint(table, Point(cellRect.x, cellRect.y + cellRect.height))
      popup.show(p)
    }
  }
}
