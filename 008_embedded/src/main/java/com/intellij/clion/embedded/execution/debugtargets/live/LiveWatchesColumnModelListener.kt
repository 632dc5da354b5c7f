package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.openapi.components.service
import javax.swing.event.ChangeEvent
import javax.swing.event.ListSelectionEvent
import javax.swing.event.TableColumnModelEvent
import javax.swing.event.TableColumnModelListener

/**
 * Keeps the shown columns, their order and widths in [LiveWatchesService.columnFormats]: restores them
 * when the table is made and stores them after each change.
 */
class LiveWatchesColumnModelListener(private val table: LiveWatchesTreeTable) : TableColumnModelListener {
  private val service get() = table.project.service<LiveWatchesService>()

  /** Hides the columns not stored, puts the stored ones in their order and gives them their widths. */
  fun loadColumnInfo() {
    val formats = service.columnFormats
    if (formats.isEmpty()) return
    val columnModel = table.columnModel
    val columns = columnModel.columns.toList()
    for (column in columns) {
      if (formats.none { it.name == column.headerValue }) columnModel.removeColumn(column)
    }
    formats.forEachIndexed { index, format ->
      val column = columnModel.columns.toList().firstOrNull { it.headerValue == format.name } ?: return@forEachIndexed
      val from = columnModel.getColumnIndex(column.identifier)
      if (from != index && index < columnModel.columnCount) columnModel.moveColumn(from, index)
      if (format.width > 0) column.preferredWidth = format.width
    }
  }

  private fun storeColumnInfo() {
    service.columnFormats = table.columnModel.columns.toList().map { LiveWatchColumnFormat(it.headerValue as String, it.width) }
  }

  override fun columnAdded(e: TableColumnModelEvent) = storeColumnInfo()

  override fun columnRemoved(e: TableColumnModelEvent) = storeColumnInfo()

  override fun columnMoved(e: TableColumnModelEvent) {
    if (e.fromIndex != e.toIndex) storeColumnInfo()
  }

  override fun columnMarginChanged(e: ChangeEvent) = storeColumnInfo()

  override fun columnSelectionChanged(e: ListSelectionEvent) {}
}
