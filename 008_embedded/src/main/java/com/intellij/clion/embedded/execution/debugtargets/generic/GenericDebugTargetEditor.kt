/*
 * Builds the editor for a generic debug target from three panels, all built against the same
 * GenericDebugTargetParameters. Each panel goes through registerDiagnostics and gets a callback
 * that calls showInterTabDiagnostics. Validation, apply and modification checks each fan out to
 * all three panels.
 */
package com.intellij.clion.embedded.execution.debugtargets.generic

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.JBTabbedPane
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.Panel
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetEditorBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable

class GenericDebugTargetEditor(parent: NamedDebugTargetConfigurable,
                               debugTargetParameters: GenericDebugTargetParameters,
                               newItem: Boolean) :
  DebugTargetEditorBase<GenericDebugTargetParameters>(parent, debugTargetParameters, newItem) {
  private val gdbPanel = registerDiagnostics(
    GenericDebugTargetGdbPanel(parent.project, debugTargetParameters) {
      showInterTabDiagnostics()
    }.createPanel(true))

  private val gdbServerPanel = registerDiagnostics(
    createGdbServerTab(parent.project, parent.disposable, debugTargetParameters) {
      showInterTabDiagnostics()
    }
  )

  private val gdbTargetPanel = registerDiagnostics(
    createTargetTab(debugTargetParameters) {
      showInterTabDiagnostics()
    }
  )

  /**
   * Results are gathered in debugger, server, target order, and an empty list means every panel
   * passed.
   */
  override fun validateEditorComponents(): List<ValidationInfo> {
    val res = gdbPanel.validateAll().toMutableList()
    res.addAll(gdbServerPanel.validateAll())
    res.addAll(gdbTargetPanel.validateAll())
    return res
  }

  /**
   * Tabs are shown in server, target, debugger order, which differs from the order used for
   * validation and apply.
   */
  override fun editorComponentsRow(panel: Panel): Unit = panel.run {
    row {
      val tabPane = JBTabbedPane()
      tabPane.addTab(EmbeddedBundle.message("debug.targets.configurable.tab.gdbserver"), gdbServerPanel)
      tabPane.addTab(EmbeddedBundle.message("debug.targets.configurable.tab.target"), gdbTargetPanel)
      tabPane.addTab(EmbeddedBundle.message("debug.targets.configurable.tab.debugger"), gdbPanel)
      // FILL alignment together with resizableRow lets the tab pane grow with the dialog in both
      // directions.
      cell(tabPane).align(Align.FILL)
    }.resizableRow()
  }

  /**
   * Each panel writes its values back into the shared parameters object.
   */
  override fun applyEditorComponents() {
    gdbPanel.apply()
    gdbServerPanel.apply()
    gdbTargetPanel.apply()
  }

  /**
   * The first true stops the chain, so later panels are not asked once a change is found.
   */
  override fun isModified(): Boolean {
    return super.isModified()
           || component.isModified()
           || gdbPanel.isModified()
           || gdbServerPanel.isModified()
           || gdbTargetPanel.isModified()
  }
}
