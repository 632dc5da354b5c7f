// Stand-in for the absent IDE host: the editor of one debug target in the Debug Servers settings: name row, then the target's own rows.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel

abstract class DebugTargetEditorBase<T : DebugTargetParameters>(
  val parentConfigurable: NamedDebugTargetConfigurable,
  private val parameters: T,
  val newItem: Boolean
) {
  private val diagnosticPanels = ArrayList<DialogPanel>()

  /** The problems found by the last [showInterTabDiagnostics], over all tabs. */
  var diagnostics: List<ValidationInfo> = emptyList()
    private set

  open fun getDebugTargetParameters(): T = parameters

  abstract fun validateEditorComponents(): List<ValidationInfo>
  abstract fun applyEditorComponents()
  abstract fun editorComponentsRow(panel: Panel)

  val component: DialogPanel by lazy {
    panel {
      row("Name:") { textField().bindText({ parameters.name }, { parameters.name = it }) }
      editorComponentsRow(this)
    }
  }

  open fun isModified(): Boolean = component.isModified()

  fun DialogPanel.registerDiagnostics(): DialogPanel {
    diagnosticPanels += this
    return this
  }

  @JvmName("registerDiagnosticsOf")
  fun registerDiagnostics(panel: DialogPanel): DialogPanel = panel.registerDiagnostics()

  fun showInterTabDiagnostics() {
    diagnostics = diagnosticPanels.flatMap { it.validateAll() }
  }

  /** Apply as the settings page does: the first error (not a warning) stops it. */
  @Throws(ConfigurationException::class)
  fun apply() {
    validateEditorComponents().firstOrNull { !it.okEnabled }?.let { throw ConfigurationException(it.message) }
    component.apply()
    applyEditorComponents()
  }
}

/** The settings page item a debug target editor sits in. */
class NamedDebugTargetConfigurable(val project: com.intellij.openapi.project.Project, val disposable: com.intellij.openapi.Disposable)
