/*
 * Copies one column's text for every tree-selected live-watch item to the clipboard, one item per
 * line, joined with the system line separator. The column is the table's selected column or,
 * failing that, the one under the mouse click. The view index is mapped to the model index so that
 * reordered columns still resolve to the right LiveWatchesColumnInfo.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.util.LineSeparator
import java.awt.datatransfer.StringSelection
import java.awt.event.MouseEvent

class CopyCellsAction(private val table : LiveWatchesTreeTable) : DumbAwareAction( { EmbeddedBundle.message("action.copy.cell.value.text") }, AllIcons.Actions.Copy) {
  init {
    registerCustomShortcutSet(CommonShortcuts.getCopy(), table, table)
  }

  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
  override fun update(e: AnActionEvent) {
    when {
      // With no rows selected the action is disabled; one row or several only switches the title
      // between singular and plural.
      table.selectedRowCount == 0 -> e.presentation.isEnabled = false
      table.selectedRowCount ==  1 -> e.presentation.text = EmbeddedBundle.message("action.copy.cell.value.text")
      else -> e.presentation.text = EmbeddedBundle.message("action.copy.cells.values.text")
    }
  }

  override fun actionPerformed(e: AnActionEvent) {
    var col = table.selectedColumn

    // A selected column index of -1 means there is no selection, so the column is taken from the
    // mouse location; a non-mouse invocation then returns without copying.
    if (col < 0) {
      val event = e.inputEvent as? MouseEvent ?: return
      val point = event.point ?: return
      col = table.columnAtPoint(point)
    }

    val modelCol = table.convertColumnIndexToModel(col)
    val selectedColumn = table.tableModel.columns[modelCol] as? LiveWatchesColumnInfo ?: return
    val selectedPaths = table.tree.selectionPaths
    // Nodes that are not LiveWatchesItem are dropped, so two selected items in the value column
    // yield two lines of formatted values.
    val selectedItems = selectedPaths.mapNotNull { it.lastPathComponent as? LiveWatchesItem }
    val lineSeparator = LineSeparator.getSystemLineSeparator().separatorString
    val selectedText = selectedItems.joinToString(lineSeparator) { selectedColumn.getText(it)  }

    CopyPasteManager.getInstance().setContents(StringSelection(selectedText))
  }

}
