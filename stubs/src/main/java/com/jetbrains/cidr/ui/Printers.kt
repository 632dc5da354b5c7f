// Stand-in for the absent IDE host: list-cell printers (per item class) that append text, grayed text and an icon.
package com.jetbrains.cidr.ui

import javax.swing.Icon

/** Whether the printed item is selected (grayed text then keeps the selection's colour). */
class ItemState(val isSelected: Boolean)

/** The cell a printer fills. */
class ColoredItem {
  var icon: Icon? = null
  val text = StringBuilder()

  fun append(s: String) { text.append(s) }

  fun appendGrayed(s: String, state: ItemState) { text.append(s) }
}

class ItemPrinter<T>(val type: Class<T>, val print: ColoredItem.(T, ItemState) -> Unit)

fun <T> printerFor(type: Class<T>, print: ColoredItem.(T, ItemState) -> Unit): ItemPrinter<T> = ItemPrinter(type, print)
