/*
 * Wraps DevicesTreeNodeData in Swing tree nodes. Device leaves forbid children, inner nodes attach
 * the given child nodes, and the root is an inner node with an empty label. getUserObject narrows
 * its type by cast, so callers get typed data.
 */
package com.intellij.clion.embedded.execution.wizard

import javax.swing.tree.DefaultMutableTreeNode

open class DevicesTreeNode(data: DevicesTreeNodeData, allowsChildren: Boolean) : DefaultMutableTreeNode(data, allowsChildren) {
  override fun getUserObject(): DevicesTreeNodeData {
    return super.getUserObject() as DevicesTreeNodeData
  }

  class DeviceNode(device: Device) : DevicesTreeNode(DevicesTreeNodeData.DeviceData(device), false) {
    override fun getUserObject(): DevicesTreeNodeData.DeviceData {
      return super.getUserObject() as DevicesTreeNodeData.DeviceData
    }
  }

  /**
   * The data's children list mirrors the Swing children, taken from each child's user object.
   */
  open class InnerNode(label: String, children: List<DevicesTreeNode>) : DevicesTreeNode(DevicesTreeNodeData(label, children.map { it.getUserObject() }), true) {
    init {
      children.forEach { this.add(it) }
    }
  }

  class RootNode(children: List<DevicesTreeNode>) : InnerNode("", children) {
  }
}
