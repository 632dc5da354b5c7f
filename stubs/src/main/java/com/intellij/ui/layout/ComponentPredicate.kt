// Stand-in for the absent IDE host: a condition over UI components that tells listeners when it changes.
package com.intellij.ui.layout

abstract class ComponentPredicate : () -> Boolean {
  abstract fun addListener(listener: (Boolean) -> Unit)
}

/** Holds while both hold. */
infix fun ComponentPredicate.and(other: ComponentPredicate): ComponentPredicate {
  val first = this
  return object : ComponentPredicate() {
    override fun invoke(): Boolean = first() && other()
    override fun addListener(listener: (Boolean) -> Unit) {
      first.addListener { listener(invoke()) }
      other.addListener { listener(invoke()) }
    }
  }
}

/** Holds while the combo box's selected item matches [predicate]. */
fun <T> javax.swing.JComboBox<T>.selectedValueMatches(predicate: (T?) -> Boolean): ComponentPredicate {
  val box = this
  return object : ComponentPredicate() {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Boolean = predicate(box.selectedItem as T?)
    override fun addListener(listener: (Boolean) -> Unit) { box.addActionListener { listener(invoke()) } }
  }
}
