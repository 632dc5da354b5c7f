/*
 * Checkbox tree over the given root whose speed search matches typed text against the string form
 * of each path's last node.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.ui.CheckboxTree
import com.intellij.ui.CheckedTreeNode
import com.intellij.ui.TreeSpeedSearch

class SvdShowHideDialogClosure(renderer: SvdShowHideDialogClosure2, root: CheckedTreeNode) : CheckboxTree(renderer, root) {
  override fun installSpeedSearch() {
    TreeSpeedSearch.installOn(
      this,
      true
    ) { path ->
      path.lastPathComponent.toString()
    }
  }
}
