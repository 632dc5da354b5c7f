// Stand-in for the host's API: a list whose items each carry a check box; a click on one toggles it and tells the listener.
package com.intellij.ui

import com.intellij.util.ui.StatusText
import javax.swing.DefaultListModel
import javax.swing.JList

open class CheckBoxList<T>(private val listModel: DefaultListModel<T> = DefaultListModel()) : JList<T>(listModel) {
  private val checked = LinkedHashMap<T, Boolean>()
  private val texts = HashMap<T, String>()
  private var listener: ((Int, Boolean) -> Unit)? = null

  val emptyText: StatusText = StatusText()

  val itemsCount: Int get() = listModel.size()

  val allItems: List<T> get() = (0 until listModel.size()).map { listModel.getElementAt(it) }

  fun getItemAt(index: Int): T? = if (index in 0 until listModel.size()) listModel.getElementAt(index) else null

  /** The text shown after the item's own (none here). */
  open fun getSecondaryText(index: Int): String? = null

  /** The item's shown text. */
  fun getItemText(index: Int): String = getItemAt(index)?.let { texts[it] ?: it.toString() } ?: ""

  fun setItems(items: List<T>, text: (T) -> String) {
    listModel.clear()
    checked.clear()
    items.forEach { listModel.addElement(it); checked[it] = false; texts[it] = text(it) }
  }

  fun isItemSelected(item: T): Boolean = checked[item] == true

  fun setItemSelected(item: T, selected: Boolean) { if (item in checked) checked[item] = selected }

  fun setCheckBoxListListener(listener: (Int, Boolean) -> Unit) { this.listener = listener }

  /** The user's click on the item's check box. */
  fun toggle(index: Int) {
    val item = getItemAt(index) ?: return
    val value = !isItemSelected(item)
    checked[item] = value
    listener?.invoke(index, value)
  }
}
