/*
 * Draws a cell the way the default table renderer does and adds the variable's description as its
 * tooltip. The item is fixed when the renderer is built, so each instance serves one row's
 * variable. A null item or description clears the tooltip.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import java.awt.Component
import javax.swing.JTable
import javax.swing.table.DefaultTableCellRenderer

internal class CellRendererWithTooltip(private val item: TableCMakeVariable?) : DefaultTableCellRenderer() {
  override fun getTableCellRendererComponent(table: JTable?,
                                             value: Any?,
                                             isSelected: Boolean,
                                             hasFocus: Boolean,
                                             row: Int,
                                             column: Int): Component {
    val component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)
    // The default renderer returns itself as the component, so setting the tooltip on this
    // renderer after the super call sets it on the returned component.
    toolTipText = item?.variable?.description
    return component
  }
}
