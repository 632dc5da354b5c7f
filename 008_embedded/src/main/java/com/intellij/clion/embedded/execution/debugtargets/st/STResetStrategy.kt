package com.intellij.clion.embedded.execution.debugtargets.st

/**
 * How the ST-LINK gdb server resets the MCU: `monitor reset` (software), `monitor reset hardware` (the reset pin)
 * or `monitor reset core`.
 */
enum class STResetStrategy {
  SOFTWARE,
  HARDWARE,
  CORE
}
