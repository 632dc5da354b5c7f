package com.intellij.clion.embedded.execution.wizard

/** The gdb servers the wizard can set up. */
enum class GdbServerType {
  STUTIL
}
