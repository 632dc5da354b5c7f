package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.ui.dsl.builder.MutableProperty

// The UART the board is on (empty: found by the tool)
internal class EspIdfDebugTargetEditorCreateTargetPanelClosure1x1x1x1(private val p: EspIdfDebugTargetParameters) : MutableProperty<String> {
  override fun get(): String = p.uart
  override fun set(value: String) { p.uart = value }
}

// Whether the serial monitor starts after the upload
internal class EspIdfDebugTargetEditorCreateTargetPanelClosure1x2x1x1(private val p: EspIdfDebugTargetParameters) : MutableProperty<Boolean> {
  override fun get(): Boolean = p.startMonitorAfterUpload
  override fun set(value: Boolean) { p.startMonitorAfterUpload = value }
}
