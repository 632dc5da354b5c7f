package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The pane's tree of backend nodes, from the binding's root; listeners hear of refreshed paths and of a new structure. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = mutableListOf<TreeModelListener>()

  override fun getRoot(): Any = binding.root

  override fun getChild(parent: Any, index: Int): Any = (parent as ThinClientProjectViewNode).children[index]

  override fun getChildCount(parent: Any): Int = (parent as? ThinClientProjectViewNode)?.children?.size ?: 0

  override fun isLeaf(node: Any): Boolean = getChildCount(node) == 0

  override fun valueForPathChanged(path: TreePath, newValue: Any?) {}

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = (parent as? ThinClientProjectViewNode)?.children?.indexOf(child) ?: -1

  override fun addTreeModelListener(l: TreeModelListener) {
    listeners += l
  }

  override fun removeTreeModelListener(l: TreeModelListener) {
    listeners -= l
  }

  /** The whole tree changed. */
  fun invalidate() {
    val event = TreeModelEvent(this, TreePath(binding.root))
    listeners.toList().forEach { it.treeStructureChanged(event) }
  }

  /** The nodes of the paths changed (their structure too, with [structure]). */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.toList().forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }

  /** Runs on the UI thread: at once when on it, else later. */
  fun runOrInvokeLater(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }
}
