/*
 * Draws each device tree row as its label, adding an icon, a gray description and a tooltip for
 * device leaves only.
 */
package com.intellij.clion.embedded.execution.wizard

import com.intellij.clion.embedded.CLionEmbeddedIcons
import com.intellij.ui.ColoredTreeCellRenderer
import com.intellij.ui.SimpleTextAttributes
import javax.swing.JTree

class DeviceTreeRenderer : ColoredTreeCellRenderer() {
  override fun customizeCellRenderer(tree: JTree, value: Any, selected: Boolean, expanded: Boolean, leaf: Boolean, row: Int, hasFocus: Boolean) {
    // The cast assumes every tree value is a DevicesTreeNode; any other node type throws
    // ClassCastException.
    val node = (value as DevicesTreeNode).userObject
    val nodeText = node.toString()
    append(nodeText)

    if (node is DevicesTreeNodeData.DeviceData) {
      val device = node.device

      icon = CLionEmbeddedIcons.CustomGdbRunConfiguration
      toolTipText = device.description
      if (device.description != null) {
        append(" " + device.description, SimpleTextAttributes.GRAY_ATTRIBUTES)
      }
    }
    else {
      // Cleared because one renderer paints every row, so a device's tooltip would otherwise carry
      // over to group rows.
      toolTipText = null
    }
  }
}
