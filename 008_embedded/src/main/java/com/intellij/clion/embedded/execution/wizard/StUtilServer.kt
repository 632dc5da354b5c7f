/*
 * Configures the st-util GDB server for the wizard: it gives the display name, picks the
 * executable name by platform, and builds a settings panel with a speed row and a reset-strategy
 * row. generateConnectionString reads frequency and resetStrategy from the options state and turns
 * them into the server's argument string.
 */
package com.intellij.clion.embedded.execution.wizard

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.wizard.ResetStrategy.ATTACH
import com.intellij.clion.embedded.execution.wizard.ResetStrategy.DEFAULT
import com.intellij.clion.embedded.execution.wizard.ResetStrategy.UNDER_RESET
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.util.SystemInfo
import com.intellij.ui.dsl.builder.panel

/**
 * The wizard for stutil gdb server.
 */
class StUtilServer : GdbServer(GdbServerType.STUTIL) {

  override fun getDisplayName(): String {
    return EmbeddedBundle.message("stutil.displayname")
  }

  override fun getDefaultServerExecutableName(): String {
    return if (SystemInfo.isWindows) "st-util.exe" else "st-util"
  }

  override fun getDialogPanel(wizard: GdbServerWizard): DialogPanel {
    return panel {
      row(EmbeddedBundle.message("label.st.util.gdb.server")) {}
      separator()

      val frequencies = arrayOf("AUTO", "5", "15", "25", "50", "100", "125", "240", "480", "950", "1200", "1800", "4000", "8000", "16000", "24000")
      speedRow(this, wizard, "1800", frequencies)

      resetStrategyRow(this, wizard, arrayOf(DEFAULT, ATTACH, UNDER_RESET))
    }
  }

  override fun generateConnectionString(state: GdbWizardOptions, port: Int): String {
    var arguments = "-p $port"
    // Support integer values only
    state.frequency?.toUIntOrNull()?.let {
      arguments += " --freq=${state.frequency}k"
    }
    // DEFAULT adds no flag. For example, port 4242 with "1800" and ATTACH gives "-p 4242
    // --freq=1800k --no-reset".
    when (state.resetStrategy) {
      ATTACH -> arguments += " --no-reset"
      UNDER_RESET -> arguments += " --connect-under-reset"
      else -> {}
    }

    return arguments
  }
}
