/*
 * Holds the label that serves as both display text and path element id, so siblings with equal
 * labels share an id.
 */
package com.intellij.clion.embedded.execution.wizard

import com.intellij.ide.util.treeView.PathElementIdProvider

open class DevicesTreeNodeData(val label: String, val children: List<DevicesTreeNodeData>) : PathElementIdProvider {
  override fun toString(): String {
    return label
  }

  override fun getPathElementId(): String {
    return label
  }

  class DeviceData(val device: Device) : DevicesTreeNodeData(device.mcuName, listOf()) {
    /**
     * Trim removes the edge spaces left by an empty vendor.
     */
    val searchText : String = "${device.vendor} ${device.group} ${device.mcuName} ${device.description}".trim()
  }
}
