/*
 * Draws a table cell holding a changed value. The text is italic when showConflict is true and
 * bold otherwise. Unless the cell is selected or focused, it also uses the theme's link color;
 * selected or focused cells keep the default selection colors.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.util.ui.JBUI
import java.awt.Component
import java.awt.Font
import javax.swing.JTable
import javax.swing.table.DefaultTableCellRenderer

class ModifiedTableCellRenderer(private val showConflict: Boolean) : DefaultTableCellRenderer() {

  override fun getTableCellRendererComponent(table: JTable,
                                             value: Any,
                                             isSelected: Boolean,
                                             hasFocus: Boolean,
                                             row: Int,
                                             column: Int): Component {
    val component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)

    // The font is derived from the component's current font each time the cell is rendered.
    component.font = if (showConflict) component.font.deriveFont(Font.ITALIC) else component.font.deriveFont(Font.BOLD)

    if (!hasFocus && !isSelected) {
      component.foreground = JBUI.CurrentTheme.Link.Foreground.ENABLED
    }

    return component
  }
}
