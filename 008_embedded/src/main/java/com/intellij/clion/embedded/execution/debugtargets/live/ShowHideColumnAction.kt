package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ToggleAction
import javax.swing.table.TableColumn
import javax.swing.table.TableColumnModel

/** Shows or hides one column of the live watches table; a column shown again goes last. */
internal class ShowHideColumnAction(private val columnModel: TableColumnModel, private val column: TableColumn) :
  ToggleAction({ EmbeddedBundle.message(column.headerValue as String) }) {
  override fun getActionUpdateThread() = ActionUpdateThread.EDT
  override fun isDumbAware() = true

  override fun isSelected(e: AnActionEvent) = columnModel.columns.toList().contains(column)

  override fun setSelected(e: AnActionEvent, state: Boolean) {
    if (state == isSelected(e)) return
    if (state) columnModel.addColumn(column) else columnModel.removeColumn(column)
  }
}
