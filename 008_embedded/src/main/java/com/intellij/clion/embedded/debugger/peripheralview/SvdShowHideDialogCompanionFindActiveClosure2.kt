/*
 * Cancellably reports whether an SVD tree branch holds a checked register, adding the branch's
 * node to the shared set when it does.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.ui.CheckedTreeNode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class SvdShowHideDialogCompanionFindActiveClosure2(private val parent: CheckedTreeNode, private val nodes: MutableSet<SvdNode<*>>) :
  suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean {
    val svdNode = parent.userObject as SvdNode<*>
    var result = false
    if (svdNode is SvdRegister) {
      result = parent.isChecked
    } else {
      val childCount = parent.childCount
      for (i in 0 until childCount) {
        val node = parent.getChildAt(i) as CheckedTreeNode
        // Uses or, not ||, so every child is still passed to findActive even after an earlier one
        // returns true.
        result = result or SvdShowHideDialog.findActive(nodes, node)
        // Stops a long walk as soon as the scope is cancelled.
        scope.ensureActive()
      }
    }
    if (result) {
      nodes.add(svdNode)
    }
    return result
  }
}
