package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JLabel

/** Shows the host's status; its description is the tool tip. */
internal open class StatusLabel : JLabel() {
  fun updateStatus(status: String, description: String?) {
    text = status
    toolTipText = description
  }
}

/** The dropdown's icon; mouse events on it reach the dropdown on the main toolbar. */
internal class HostLabelDropdownIconLabelClosure(private val dropdown: HostLabelDropdown, icon: Icon?) : JLabel(icon) {
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    dropdown.fixHoveringOnMainToolbar(e)
  }
}

/** The dropdown's host name; mouse events on it reach the dropdown on the main toolbar. */
internal class HostLabelDropdownHostLabelClosure(private val dropdown: HostLabelDropdown) : JLabel() {
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    dropdown.fixHoveringOnMainToolbar(e)
  }
}
