package com.intellij.clion.profiling.eventtrace.parser.panels

import com.intellij.execution.filters.Filter
import com.intellij.ui.components.JBScrollPane
import java.awt.BorderLayout
import javax.swing.JPanel
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode

/** Shows an event tree through its model [M]. */
abstract class TraceEventPanel<M> : JPanel(BorderLayout()) {
  var model: M? = null
    private set

  protected abstract fun createModel(root: DefaultMutableTreeNode, filter: Filter?): M

  fun show(root: DefaultMutableTreeNode, filter: Filter?) {
    model = createModel(root, filter)
    removeAll()
    add(JBScrollPane(JTree(root)), BorderLayout.CENTER)
  }
}
