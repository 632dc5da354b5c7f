package com.intellij.clion.embedded.execution.wizard

/** The wizard setting up a gdb server: its options, filled in by the server's dialog panel. */
class GdbServerWizard(val server: GdbServer) {
  val options: GdbWizardOptions = GdbWizardOptions()
}
