package com.intellij.clion.embedded.execution.debugtargets.generic

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetGdbPanel
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.cidr.cpp.CLionExecutionBundle
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.downloadControl
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.validateExecutablePath
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.warmupControl
import kotlin.reflect.KMutableProperty0

/** The Debugger tab of a generic target: the remote string gdb connects to, typed by hand. */
class GenericDebugTargetGdbPanel(
  project: Project,
  debugTargetParameters: GenericDebugTargetParameters,
  diagnosticsCallBack: () -> Any
) : DebugTargetGdbPanel<GenericDebugTargetParameters>(project, debugTargetParameters, diagnosticsCallBack) {
  override fun connectionSettings(panel: Panel) {
    persistentSessionSettings(panel)
    panel.row(EmbeddedBundle.message("label.gdb.remote.args")) {
      textField().bindText({ debugTargetParameters.gdbRemoteArgs }, { debugTargetParameters.gdbRemoteArgs = it })
        .onChanged { diagnosticsCallBack() }
    }.layout(RowLayout.LABEL_ALIGNED)
  }
}

/** The GDB Server tab of a generic target: executable, arguments and working directory as typed. */
@Suppress("UNCHECKED_CAST")
fun createGdbServerTab(project: Project, disposable: Disposable, debugTargetParameters: GenericDebugTargetParameters,
                       diagnosticsCallBack: () -> Any): DialogPanel = panel {
  row(EmbeddedBundle.message("debug.targets.edit.label.executable")) {
    textField()
      .bindText({ debugTargetParameters.gdbServerExecutable }, { debugTargetParameters.gdbServerExecutable = it })
      .validationInfo { validateExecutablePath(true, it.text, EmbeddedBundle.messagePointer("debug.targets.edit.message.gdb.server.not.found")) }
      .onChanged { diagnosticsCallBack() }
  }.layout(RowLayout.LABEL_ALIGNED)
  row(EmbeddedBundle.message("label.gdbserver.args")) {
    textField()
      .bindText(GenericDebugTargetEditUiCreateGdbServerTabClosure1x4x3(debugTargetParameters) as KMutableProperty0<String>)
      .onChanged { diagnosticsCallBack() }
  }.layout(RowLayout.LABEL_ALIGNED)
  row(EmbeddedBundle.message("label.gdb.working.directory")) {
    textField()
      .bindText(GenericDebugTargetEditUiCreateGdbServerTabClosure1x6x1x1(debugTargetParameters) as KMutableProperty0<String>)
      .onChanged { diagnosticsCallBack() }
  }.layout(RowLayout.LABEL_ALIGNED)
}

/** The Target tab of a generic target: download, warmup and the reset command with when it runs. */
fun createTargetTab(debugTargetParameters: GenericDebugTargetParameters, diagnosticsCallBack: () -> Any): DialogPanel = panel {
  downloadControl(debugTargetParameters)
  warmupControl(debugTargetParameters)
  group(CLionExecutionBundle.message("debug.targets.edit.group.reset")) {
    row(EmbeddedBundle.message("label.reset.command")) {
      textField().bindText({ debugTargetParameters.getResetCommand() }, { debugTargetParameters.setResetCommand(it) })
        .onChanged { diagnosticsCallBack() }
    }
    row(CLionExecutionBundle.message("debug.targets.edit.reset.label.reset")) {
      checkBox(CLionExecutionBundle.message("debug.targets.edit.reset.label.before.download"))
        .bindSelected({ debugTargetParameters.isResetBeforeLoad }, { debugTargetParameters.isResetBeforeLoad = it })
      checkBox(CLionExecutionBundle.message("debug.targets.edit.reset.label.after.download"))
        .bindSelected({ debugTargetParameters.isResetAfterLoad }, { debugTargetParameters.isResetAfterLoad = it })
    }
  }
}
