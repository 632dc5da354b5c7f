/*
 * Colors master-details tree nodes: a node whose configurable is an invalid
 * DapDebuggerConfigurable gets error attributes merged over the defaults, and all other nodes keep
 * the defaults.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.ui.MasterDetailsComponent
import com.intellij.ui.SimpleTextAttributes

internal class DapDebuggerTreeCellRenderer : MasterDetailsComponent.MyColoredTreeCellRenderer() {
  override fun getAdditionalAttributes(node: MasterDetailsComponent.MyNode): SimpleTextAttributes {
    val defaultAttributes: SimpleTextAttributes = super.getAdditionalAttributes(node)
    return defaultAttributes.let { attrs ->
      if (node.configurable is DapDebuggerConfigurable && !(node.configurable as DapDebuggerConfigurable).isValid) {
        SimpleTextAttributes.merge(attrs, SimpleTextAttributes.ERROR_ATTRIBUTES)
      }
      else {
        attrs
      }
    }
  }
}
