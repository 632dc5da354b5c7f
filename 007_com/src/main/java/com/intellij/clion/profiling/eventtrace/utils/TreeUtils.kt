/*
 * Flattens chains of single-child nodes in a Swing tree from the bottom up, merging names, and
 * reports progress to an optional indicator. compressRelaxTree first recurses into every non-leaf
 * child, so each subtree is already flattened before its parent decides whether to absorb its only
 * child. connect builds the merged names. Cancellation makes the walk return false at once, which
 * can leave the tree only partly compressed.
 */
package com.intellij.clion.profiling.eventtrace.utils

import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineIntervalList
import com.intellij.openapi.progress.ProgressIndicator
import java.util.Collections
import javax.swing.tree.DefaultMutableTreeNode

/**
 * Compresses the tree so that every node with only one child absorbs that child:
 * the child's name is merged into its first child (or, if the child holds an interval list,
 * the list is moved into the node itself).
 */
fun compressRelaxTree(v: DefaultMutableTreeNode, indicator: ProgressIndicator?, part: Double = 1.0 / 3): Boolean {
  if (indicator?.isCanceled == true) return false
  // Splits this call's progress share among the children and the node itself. For example, a part
  // of 1/3 with 2 children gives 1/9 to each.
  val onePart = part / (v.childCount + 1)
  for (child in v.children()) {
    if (child.isLeaf) {
      continue
    }
    // A false result from any subtree is passed straight up, skipping the remaining siblings and
    // this node's own merge.
    val isEnded = compressRelaxTree(child as DefaultMutableTreeNode, indicator, onePart)
    if (!isEnded) {
      return false
    }
  }
  if (v.childCount == 1) {
    val child = v.firstChild as DefaultMutableTreeNode
    val userObject = child.userObject
    if (userObject is String) {
      val name = child.userObject as String
      // Copies the grandchildren into a list first, because removeAllChildren would empty the live
      // enumeration.
      val grandsons = Collections.list(child.children()).map { it as DefaultMutableTreeNode }
      v.removeAllChildren()
      grandsons.forEachIndexed { index, grandson ->
        if (index == 0) {
          // Only the first grandchild gets the absorbed name; the others are reattached unchanged.
          if (grandson.userObject is String) {
            grandson.userObject = connect(name, grandson.userObject as String)
          }
          if (grandson.userObject is TraceEventLineIntervalList) {
            (grandson.userObject as TraceEventLineIntervalList).setName(
              connect(name, (grandson.userObject as TraceEventLineIntervalList).name))
          }
        }
        v.add(grandson)
      }
    }
    else if (userObject is TraceEventLineIntervalList) {
      val another = child.userObject as TraceEventLineIntervalList
      // The node takes the child's interval list as its own user object, with its own name
      // prefixed, and then becomes a leaf.
      val usName = v.userObject as String
      another.setName(connect(usName, another.name))
      v.userObject = another
      v.removeAllChildren()
    }
  }
  indicator?.apply { fraction += onePart }
  return true
}

/**
 * If either side is empty, the other is returned as is: connect("", "b") gives "b", and
 * connect("a", "b") gives "a |&| b".
 */
private fun connect(name1: String, name2: String): String {
  if (name1.isEmpty()) return name2
  if (name2.isEmpty()) return name1
  return "$name1 |&| $name2"
}
