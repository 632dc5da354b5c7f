/*
 * This renders a boolean CMake variable as a new checkbox, ticked from the pending options value
 * or the variable's own value. The checkbox sits to the left of the delegate text renderer's
 * component inside this same panel, which is returned.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.render.RenderingUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import java.awt.Component
import javax.swing.JTable
import javax.swing.table.TableCellRenderer

internal class BooleanCheckBoxRenderer(private val item: TableCMakeVariable, private val textRenderer: TableCellRenderer?) :
  BorderLayoutPanel(), TableCellRenderer {
  override fun getTableCellRendererComponent(
    table: JTable?, value: Any?, isSelected: Boolean,
    hasFocus: Boolean, row: Int, column: Int
  ): Component? {
    // Without a table there are no colors to take, so nothing is rendered.
    if (table == null) return null
    with(JBCheckBox()) {
      this.isSelected = (item.currentOptionsValue ?: item.variable.value)?.let { isCMakeTrue(it) } ?: false
      isOpaque = true
      // The parameter isSelected shadows the checkbox property here, so these colors follow the
      // row's selection, not the tick state.
      foreground = RenderingUtil.getForeground(table, isSelected)
      background = RenderingUtil.getBackground(table, isSelected)
      addToLeft(this)
    }
    if (textRenderer != null) addToCenter(textRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column))
    return this
  }
}
