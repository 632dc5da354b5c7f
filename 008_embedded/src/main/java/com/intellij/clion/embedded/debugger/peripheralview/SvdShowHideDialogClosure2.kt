/*
 * Draws each checkbox tree node as the string form of its user object, appended after the base
 * renderer has set up the checkbox.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.ui.CheckboxTree
import com.intellij.ui.CheckedTreeNode

import javax.swing.JTree

/**
 * A node renderer implementation for the SVD file tree
 */
class SvdShowHideDialogClosure2 : CheckboxTree.CheckboxTreeCellRenderer() {
  override fun customizeRenderer(tree: JTree, value: Any, selected: Boolean, expanded: Boolean, leaf: Boolean, row: Int, hasFocus: Boolean) {
    super.customizeRenderer(tree, value, selected, expanded, leaf, row, hasFocus)
    textRenderer.append(nodeText(value))
  }

  fun nodeText(value: Any): String {
    // Throws ClassCastException for any value that is not a CheckedTreeNode.
    return (value as CheckedTreeNode).userObject.toString()
  }
}
