/*
 * This is a table cell editor for a boolean CMake variable. It shows a checkbox to the left of the
 * ordinary text rendering of the cell. The checkbox starts from the pending options value, or else
 * the variable's own value. A click on the box or the text ends editing at once. The committed
 * value flips the effective value while keeping its spelling.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.ui.components.JBCheckBox
import com.intellij.util.ui.components.BorderLayoutPanel
import java.awt.Component
import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import java.util.EventObject
import javax.swing.AbstractCellEditor
import javax.swing.JLabel
import javax.swing.JTable
import javax.swing.table.DefaultTableCellRenderer
import javax.swing.table.TableCellEditor

internal class BooleanCheckBoxEditor(
  private val item: TableCMakeVariable,
  private val textRenderer: DefaultTableCellRenderer
) : AbstractCellEditor(), TableCellEditor {
  /**
   * The same checkbox instance is placed into a new panel on every editing call.
   */
  private val cb: JBCheckBox = JBCheckBox()

  /**
   * The map is keyed by uppercase spelling, and each value is its opposite, so "yes" becomes "NO"
   * and "1" becomes "0".
   */
  private val boolMap = hashMapOf("ON" to "OFF", "OFF" to "ON",
                                  "TRUE" to "FALSE", "FALSE" to "TRUE",
                                  "YES" to "NO", "NO" to "YES",
                                  "Y" to "N", "N" to "Y",
                                  "0" to "1", "1" to "0")


  // Toggles the effective value in its own spelling, falling back to ON/OFF
  override fun getCellEditorValue(): Any {
    // For example, an effective value of "true" yields "FALSE" whatever the box shows. A null or
    // unmapped value such as "Release" falls back to the checkbox, giving "ON" when it is ticked.
    return boolMap[item.effectiveValue?.uppercase()] ?: (if (cb.isSelected) "ON" else "OFF")
  }

  override fun shouldSelectCell(anEvent: EventObject?): Boolean {
    // Per the Swing contract, false means starting an edit does not change the table's row
    // selection.
    return false
  }

  override fun getTableCellEditorComponent(table: JTable?, value: Any?, isSelected: Boolean, row: Int, column: Int): Component {
    val panel = BorderLayoutPanel()
    panel.addToLeft(cb)
    val label = textRenderer.getTableCellRendererComponent(table, value, isSelected, false, row, column)
      .also {
        panel.addToCenter(it)
        if (it is JLabel) it.labelFor = cb
      }

    // The text part comes from the renderer and does not react on its own. Releasing the mouse on
    // it clicks the checkbox, so clicking the label toggles the value too.
    label.addMouseListener(object : MouseListener {
      override fun mouseClicked(e: MouseEvent?) = Unit
      override fun mousePressed(e: MouseEvent?) = Unit
      override fun mouseReleased(e: MouseEvent?) = cb.doClick()
      override fun mouseEntered(e: MouseEvent?) = Unit
      override fun mouseExited(e: MouseEvent?) = Unit
    })

    with(cb) {
      // The pending options value wins over the variable's value. When both are null, the box
      // starts unticked.
      this.isSelected = (item.currentOptionsValue ?: item.variable.value)?.let { isCMakeTrue(it) } ?: false
      // Ending the edit on every action makes the table read getCellEditorValue right after a
      // click, which commits the flipped value.
      addActionListener { stopCellEditing() }
    }

    return panel
  }
}
