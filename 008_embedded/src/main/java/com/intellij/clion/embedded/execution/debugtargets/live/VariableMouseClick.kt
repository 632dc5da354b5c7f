package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Separator
import com.intellij.ui.awt.RelativePoint
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent

/**
 * Mouse handling of the live watches table: a double click on a variable edits it, the popup trigger
 * shows the context menu (edit, remove, copy actions).
 */
internal class VariableMouseClick(private val table: LiveWatchesTreeTable) : MouseAdapter() {
  val contextActions: List<AnAction> = listOf(
    EditAction(table),
    RemoveAction(table),
    Separator(),
    CopyCellsAction(table),
    CopySelectionToClipboardAction(table),
    CopyTableToClipboardAction(table),
  )

  override fun mouseClicked(e: MouseEvent) {
    if (e.clickCount != 2 || e.isPopupTrigger) return
    val variable = table.tree.getPathForRow(table.rowAtPoint(e.point))?.lastPathComponent as? LiveWatchesVariable ?: return
    table.createEditVariablePopup(variable).show(RelativePoint(e))
  }

  override fun mousePressed(e: MouseEvent) = popup(e)

  override fun mouseReleased(e: MouseEvent) = popup(e)

  private fun popup(e: MouseEvent) {
    if (!e.isPopupTrigger) return
    val row = table.rowAtPoint(e.point)
    if (row >= 0 && !table.isRowSelected(row)) table.setRowSelectionInterval(row, row)
    com.intellij.openapi.actionSystem.ActionManager.getInstance()
      .createActionPopupMenu(ActionPlaces.POPUP, DefaultActionGroup(*contextActions.toTypedArray()))
      .component.show(e.component, e.x, e.y)
  }
}
