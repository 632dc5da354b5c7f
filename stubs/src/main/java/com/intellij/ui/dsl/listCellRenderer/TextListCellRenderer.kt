// Stand-in for the absent IDE host: a list cell renderer showing the text a function gives for each item.
package com.intellij.ui.dsl.listCellRenderer

import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.ListCellRenderer

fun <T> textListCellRenderer(textExtractor: (T) -> String?): ListCellRenderer<in T?> = object : ListCellRenderer<T?> {
  private val delegate = DefaultListCellRenderer()
  @Suppress("UNCHECKED_CAST")
  override fun getListCellRendererComponent(list: JList<out T?>?, value: T?, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component =
    delegate.getListCellRendererComponent(list, value?.let { textExtractor(it) } ?: "", index, isSelected, cellHasFocus)
}
