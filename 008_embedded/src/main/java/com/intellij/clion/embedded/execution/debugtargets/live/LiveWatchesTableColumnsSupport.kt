/*
 * Wires column handling into a watches tree table. install loads column info through a
 * column-model listener and then registers that listener. It also makes header cells show
 * localized text by treating each header value as a bundle key. createColumnsActionGroup builds a
 * group of show/hide actions from the table's current columns.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.DefaultActionGroup
import javax.swing.table.DefaultTableCellRenderer

object LiveWatchesTableColumnsSupport {
  fun install(table: LiveWatchesTreeTable) {
    val listener = LiveWatchesColumnModelListener(table)
    // This call runs before the listener is registered, so any column changes it makes are not
    // reported to that listener.
    listener.loadColumnInfo()
    table.columnModel.addColumnModelListener(listener)
    table.tableHeader.defaultRenderer = object : DefaultTableCellRenderer() {
      override fun setValue(value: Any?) {
        // For example, the header value "livewatches.column.name.watch" is shown as its bundle
        // message. A null value becomes the key "null".
        super.setText(EmbeddedBundle.message(value.toString()))
      }
    }
  }

  fun createColumnsActionGroup(treeTable: LiveWatchesTreeTable): ActionGroup {
    val group = DefaultActionGroup(EmbeddedBundle.message("action.columns.text"), true)
    group.templatePresentation.icon = AllIcons.Actions.Show

    for (column in treeTable.columnModel.columns) {
      // The watch column gets no toggle, so this group cannot hide it.
      if ("livewatches.column.name.watch" != column.headerValue) {
        group.add(ShowHideColumnAction(treeTable.columnModel, column))
      }
    }
    return group
  }
}
