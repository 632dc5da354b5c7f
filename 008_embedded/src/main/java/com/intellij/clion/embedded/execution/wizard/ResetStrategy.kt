package com.intellij.clion.embedded.execution.wizard

/** How a gdb server connects to the MCU: with its own default reset, attaching to the running core, or under reset. */
enum class ResetStrategy {
  DEFAULT,
  ATTACH,
  UNDER_RESET
}
