package com.intellij.clion.embedded.execution.wizard

/** The choices made in the gdb server wizard; null where nothing was chosen. */
class GdbWizardOptions {
  var frequency: String? = null
  var resetStrategy: ResetStrategy? = null

  companion object {
    /** The debug transport between the probe and the MCU. */
    enum class TransportInterface {
      JTAG,
      SWD
    }
  }
}
