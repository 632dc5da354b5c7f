package com.intellij.clion.embedded.execution.wizard

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.bindItem

/** A gdb server the wizard sets up: its name, its executable, its page in the wizard and its command-line arguments. */
abstract class GdbServer(val type: GdbServerType) {
  abstract fun getDisplayName(): String

  abstract fun getDefaultServerExecutableName(): String

  abstract fun getDialogPanel(wizard: GdbServerWizard): DialogPanel

  /** The server's arguments for the [state] chosen in the wizard, listening for gdb on [port]. */
  abstract fun generateConnectionString(state: GdbWizardOptions, port: Int): String

  /** A row choosing the probe speed among [frequencies]; [defaultFrequency] until one is chosen. */
  protected fun speedRow(panel: Panel, wizard: GdbServerWizard, defaultFrequency: String, frequencies: Array<String>) {
    val options = wizard.options
    if (options.frequency == null) options.frequency = defaultFrequency
    panel.row(EmbeddedBundle.message("label.speed")) {
      comboBox(frequencies.toList()).bindItem(MutableProperty({ options.frequency }, { options.frequency = it }))
    }
  }

  /** A row choosing one of [strategies]; the first until one is chosen. */
  protected fun resetStrategyRow(panel: Panel, wizard: GdbServerWizard, strategies: Array<ResetStrategy>) {
    val options = wizard.options
    if (options.resetStrategy == null) options.resetStrategy = strategies.first()
    panel.row(EmbeddedBundle.message("label.reset.strategy")) {
      comboBox(strategies.toList()).bindItem(MutableProperty({ options.resetStrategy }, { options.resetStrategy = it }))
    }
  }
}
