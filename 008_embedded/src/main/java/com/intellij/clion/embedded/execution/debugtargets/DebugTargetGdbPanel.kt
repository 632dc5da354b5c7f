package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import kotlin.reflect.KMutableProperty0

/**
 * The Debugger tab of a debug target editor: how gdb connects to the gdb server (the target's own rows in
 * [connectionSettings]), an optional custom connection script and gdb's working directory.
 */
abstract class DebugTargetGdbPanel<T : DebugTargetParametersBase>(
  val project: Project,
  val debugTargetParameters: T,
  protected val diagnosticsCallBack: () -> Any
) {
  abstract fun connectionSettings(panel: Panel)

  /** The extended-remote switch: gdb keeps its session with the server across runs. */
  @Suppress("UNCHECKED_CAST")
  fun persistentSessionSettings(panel: Panel) {
    panel.row {
      checkBox(EmbeddedBundle.message("label.gdb.extended.remote"))
        .bindSelected(DebugTargetGdbPanelPersistentSessionSettingsClosure1x1(debugTargetParameters) as KMutableProperty0<Boolean>)
        .onChanged { diagnosticsCallBack() }
    }.layout(RowLayout.LABEL_ALIGNED)
  }

  fun createPanel(withCustomConnectionScript: Boolean = false): DialogPanel = panel {
    connectionSettings(this)
    if (withCustomConnectionScript) {
      lateinit var useScript: com.intellij.ui.dsl.builder.Cell<com.intellij.ui.components.JBCheckBox>
      row {
        useScript = checkBox(EmbeddedBundle.message("label.gdb.custom.connection.script"))
          .bindSelected({ debugTargetParameters.gdbUseConnectionCustomScript }, { debugTargetParameters.gdbUseConnectionCustomScript = it })
      }
      row {
        textArea()
          .bindText({ debugTargetParameters.gdbCustomConnectionScript }, { debugTargetParameters.gdbCustomConnectionScript = it })
          .enabledIf(useScript.selected)
          .onChanged { diagnosticsCallBack() }
      }
    }
    row(EmbeddedBundle.message("label.gdb.working.directory")) {
      textField()
        .bindText({ debugTargetParameters.debuggerWorkingDir }, { debugTargetParameters.debuggerWorkingDir = it })
        .onChanged { diagnosticsCallBack() }
    }.layout(RowLayout.LABEL_ALIGNED)
  }
}
