// Stand-in for the host's API: typing in a list jumps to a matching item (nothing to type here).
package com.intellij.ui

import javax.swing.JList

class ListSpeedSearch<T> private constructor(val list: JList<T>) {
  companion object {
    @JvmStatic
    fun <T> installOn(list: JList<T>): ListSpeedSearch<T> = ListSpeedSearch(list)
  }
}
