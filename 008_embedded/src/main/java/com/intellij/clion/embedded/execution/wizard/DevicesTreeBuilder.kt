/*
 * Collects devices into a vendor, then group, nesting and turns it into a Swing tree under a
 * RootNode; devices must be added before build, which reads everything added so far.
 */
package com.intellij.clion.embedded.execution.wizard

class DevicesTreeBuilder {
  private val treeContent = mutableMapOf<String, MutableMap<String, MutableList<Device>>>()

  fun addNode(device: Device) {
    val vendorNode = treeContent.getOrPut(device.vendor) { mutableMapOf() }
    val groupNode = vendorNode.getOrPut(device.group) { mutableListOf() }
    groupNode.add(device)
  }

  /**
   * An empty label collapses that level, so the children attach directly to the parent.
   */
  private fun groupIfLabelNotEmpty(label: String, children: List<DevicesTreeNode>): List<DevicesTreeNode> {
    return if (label.isEmpty()) children else listOf(DevicesTreeNode.InnerNode(label, children))
  }

  /**
   * Vendors and groups keep first-insertion order. Example: vendor "V" with empty group gives Root
   * > V > devices, and an empty vendor and group put devices straight under the root.
   */
  fun build(): DevicesTreeNode {
    val children = treeContent.flatMap { (vendor, content) ->
      val vendorNodeChildren = content.flatMap { (group, devices) ->
        groupIfLabelNotEmpty(group, devices.map { DevicesTreeNode.DeviceNode(it)})
      }
      groupIfLabelNotEmpty(vendor, vendorNodeChildren)
    }
    return DevicesTreeNode.RootNode(children)
  }
}
