/*
 * Builds the GDB connection section of the settings panel for JLinkDebugTargetParameters. The
 * inherited session settings are added first, then one label-aligned row holding an integer field
 * that reads and writes gdbServerPort. The created cell is kept in portField.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetGdbPanel
import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindIntText

open class JLinkDebugTargetGdbPanel(
  project: Project,
  debugTargetParameters: JLinkDebugTargetParameters,
  diagnosticsCallBack: () -> Any
) : DebugTargetGdbPanel<JLinkDebugTargetParameters>(project, debugTargetParameters, diagnosticsCallBack) {

  override fun connectionSettings(panel: Panel) {
    // Session rows go in before the port row, so they appear above it.
    persistentSessionSettings(panel)
    panel
      .row {
        // The getter and setter lambdas route through debugTargetParameters, so the field shows
        // the stored port on reset and writes the entered integer back on apply.
        portField = intTextField()
          .bindIntText({ debugTargetParameters.gdbServerPort }, { debugTargetParameters.gdbServerPort = it })
          .label(EmbeddedBundle.message("label.gdbserver.port"))
      }
      .layout(RowLayout.LABEL_ALIGNED)
  }

  /**
   * Null until connectionSettings has run, then holds the port cell.
   */
  var portField: Cell<JBTextField>? = null
}
