/*
 * Builds the settings panel for an ESP-IDF debug target with the IntelliJ UI DSL. The panel has a
 * connection group (a UART text field and the shared warmup control) and a console group (a
 * monitor-after-upload checkbox, a console-enable checkbox and a port field). Every field is bound
 * to debugTargetParameters: values are read when the panel is built and written back only when
 * applyEditorComponents runs. Modification checks and validation combine the base editor's state
 * with the panel's own.
 */
package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindIntText
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.jetbrains.cidr.cpp.CLionExecutionBundle
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetEditorBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.PortFieldValidator
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.warmupControl

class EspIdfDebugTargetEditor(
    parentConfigurable: NamedDebugTargetConfigurable,
    private val debugTargetParameters: EspIdfDebugTargetParameters,
    newItem: Boolean
) : DebugTargetEditorBase<EspIdfDebugTargetParameters>(parentConfigurable, debugTargetParameters, newItem) {
    /**
     * Built during construction, so the bindings read the parameter values as they are at that
     * moment; the validators are registered against the parent configurable's disposable, so they
     * share its lifetime.
     */
    private val targetPanel = createTargetPanel().apply {
        registerValidators(parentConfigurable.disposable) { validateEditorComponents() }
    }

    override fun applyEditorComponents() {
        // Writes every bound field back into debugTargetParameters; until this runs, edits stay
        // only in the components.
        targetPanel.apply()
    }

    /**
     * True if either the base editor's fields or any bound field in the panel differs from the
     * stored parameters.
     */
    override fun isModified(): Boolean = super.isModified() || targetPanel.isModified()

    override fun editorComponentsRow(panel: Panel) {
        panel.row {
            cell(targetPanel).align(Align.FILL)
        }.resizableRow()
    }

    override fun validateEditorComponents(): List<ValidationInfo> = targetPanel.validateAll()

    private fun createTargetPanel(): DialogPanel = panel {
        group(EmbeddedBundle.message("border.title.connection")) {
            row {
                textField()
                    .label(EmbeddedBundle.message("label.uart"))
                    .bindText(EspIdfDebugTargetEditorCreateTargetPanelClosure1x1x1x1(debugTargetParameters))
                    .applyToComponent { emptyText.text = EmbeddedBundle.message("text.uart.auto") }
                    .comment(EmbeddedBundle.message("uart.comment"))
            }
            warmupControl(debugTargetParameters)
        }
        group(EmbeddedBundle.message("debug.targets.edit.label.console")) {
            row {
                checkBox(EmbeddedBundle.message("checkbox.start.monitor.after.upload"))
                    .bindSelected(EspIdfDebugTargetEditorCreateTargetPanelClosure1x2x1x1(debugTargetParameters))
            }
            row {
                val consoleEnabledCheckBox = checkBox("")
                    .label(EmbeddedBundle.message("enable.console"))
                    .bindSelected(
                        { debugTargetParameters.isConsoleEnabled() },
                        { debugTargetParameters.setConsoleEnabled(it) }
                    )
                // The port field is editable only while the console checkbox is selected, and its
                // validation also checks that checkbox.
                intTextField()
                    .bindIntText({ debugTargetParameters.getConsolePort() }, { debugTargetParameters.setConsolePort(it) })
                    .label(EmbeddedBundle.message("debug.targets.edit.label.console.port"))
                    .validationInfo { validatePort(consoleEnabledCheckBox, it) }
                    .enabledIf(consoleEnabledCheckBox.selected)
            }.layout(RowLayout.LABEL_ALIGNED)
        }
    }

    /**
     * Returns null when the console is disabled, or when the text parses as an Int inside
     * acceptableIpPortRange (both ends included). For example, "abc" or an empty field throws
     * NumberFormatException and falls through to the range message.
     */
    private fun validatePort(
        consoleEnabledCheckBox: Cell<JBCheckBox>, field: JBTextField
    ): ValidationInfo? {
        if (!consoleEnabledCheckBox.selected()) return null
        try {
            val portRange = PortFieldValidator.acceptableIpPortRange
            val port = field.text.toInt()
            if (portRange.first <= port && port <= portRange.last) {
                return null
            }
        } catch (e: NumberFormatException) {
            // not a number: reported below like an out-of-range port
        }

        // withOKEnabled keeps the dialog's OK button usable, so a bad port is flagged without
        // blocking confirmation.
        return ValidationInfo(CLionExecutionBundle.message("dialog.message.console.port.range")).withOKEnabled()
    }
}
