/*
 * Builds the GDB connection section of the settings panel for STLinkDebugTargetParameters.
 * Inherited session settings come first, then one label-aligned row with an integer port field.
 * That field is six columns wide, sits in a named width group and is bound to gdbServerPort. The
 * created cell is kept in portField.
 */
package com.intellij.clion.embedded.execution.debugtargets.st

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetGdbPanel
import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindIntText
import com.intellij.ui.dsl.builder.columns

class STLinkDebugTargetGdbPanel(
  project: Project,
  debugTargetParameters: STLinkDebugTargetParameters,
  diagnosticsCallBack: () -> Any
) : DebugTargetGdbPanel<STLinkDebugTargetParameters>(project, debugTargetParameters, diagnosticsCallBack) {

  override fun connectionSettings(panel: Panel) {
    persistentSessionSettings(panel)
    // Cells given the same width group name are sized to a common width.
    val widthGroup = "ST_LINK_GDB_GROUP"
    panel
      .row {
        portField = intTextField()
          .label(EmbeddedBundle.message("label.gdbserver.port"))
          .columns(6)
          .widthGroup(widthGroup)
          .bindIntText(debugTargetParameters::gdbServerPort)
      }
      .layout(RowLayout.LABEL_ALIGNED)
  }

  /**
   * Null until connectionSettings has run, then holds the port cell.
   */
  var portField: Cell<JBTextField>? = null
}
