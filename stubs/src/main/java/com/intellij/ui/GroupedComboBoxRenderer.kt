// Stand-in for the host's API: renders combo box items as text, with a separator above the items that start a group.
package com.intellij.ui

import com.intellij.openapi.ui.popup.ListSeparator
import java.awt.Component
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.ListCellRenderer

abstract class GroupedComboBoxRenderer<T>(val component: JComboBox<*>?) : ListCellRenderer<T> {
  open fun separatorFor(value: T): ListSeparator? = null

  open fun getText(item: T): String = item?.toString() ?: ""

  open fun customize(item: SimpleColoredComponent, value: T, index: Int, isSelected: Boolean, cellHasFocus: Boolean) {
    item.append(getText(value))
  }

  /** The item's text as shown, the separator's text above it (`--- TEXT ---`) where one starts a group. */
  fun render(value: T, index: Int): String {
    val component = SimpleColoredComponent()
    component.clear()
    customize(component, value, index, false, false)
    val separator = separatorFor(value)
    return (if (separator != null) "--- ${separator.text} ---\n" else "") + component.text
  }

  override fun getListCellRendererComponent(list: JList<out T>?, value: T, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component {
    val component = SimpleColoredComponent()
    customize(component, value, index, isSelected, cellHasFocus)
    return component
  }
}
