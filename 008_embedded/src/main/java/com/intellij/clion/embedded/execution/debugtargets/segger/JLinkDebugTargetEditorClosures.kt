package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.execution.wizard.GdbWizardOptions.Companion.TransportInterface
import com.intellij.clion.embedded.execution.wizard.JLinkServer
import com.intellij.execution.configurations.PathEnvironmentVariableUtil
import com.intellij.openapi.application.EDT
import com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton
import com.intellij.ui.dsl.builder.MutableProperty
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters.Console
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Whether the console is on
internal class JLinkDebugTargetEditorConsoleControlClosure1x1x1(private val p: JLinkDebugTargetParameters) : MutableProperty<Boolean> {
  override fun get(): Boolean = p.isConsoleEnabled()
  override fun set(value: Boolean) = p.setConsoleEnabled(value)
}

// The console kind: RTT, semihosting or SWO
internal class JLinkDebugTargetEditorConsoleControlClosure1x1x4(private val p: JLinkDebugTargetParameters) : MutableProperty<Console> {
  override fun get(): Console = p.consoleKind
  override fun set(value: Console) { p.consoleKind = value }
}

// The console's port
internal class JLinkDebugTargetEditorConsoleControlClosure1x2x1(private val p: JLinkDebugTargetParameters) : MutableProperty<Int> {
  override fun get(): Int = p.getConsolePort()
  override fun set(value: Int) = p.setConsolePort(value)
}

// The SWO frequency in Hz
internal class JLinkDebugTargetEditorConsoleControlClosure1x2x2(private val p: JLinkDebugTargetParameters) : MutableProperty<Int> {
  override fun get(): Int = p.swoFrequencyHz
  override fun set(value: Int) { p.swoFrequencyHz = value }
}

// The SWO stimulus port mask
internal class JLinkDebugTargetEditorConsoleControlClosure1x3x1(private val p: JLinkDebugTargetParameters) : MutableProperty<UInt> {
  override fun get(): UInt = p.swoStimulusMask
  override fun set(value: UInt) { p.swoStimulusMask = value }
}

// The CPU frequency in Hz
internal class JLinkDebugTargetEditorConsoleControlClosure1x3x2(private val p: JLinkDebugTargetParameters) : MutableProperty<Int> {
  override fun get(): Int = p.cpuFrequencyHz
  override fun set(value: Int) { p.cpuFrequencyHz = value }
}

// The transport interface chosen with the radio buttons
internal class JLinkDebugTargetEditorCreateJLinkPanelClosure1x4(private val p: JLinkDebugTargetParameters) : MutableProperty<TransportInterface> {
  override fun get(): TransportInterface = p.interfaceType
  override fun set(value: TransportInterface) { p.interfaceType = value }
}

// The initial probe speed in kHz
internal class JLinkDebugTargetEditorCreateJLinkPanelClosure1x5x1(private val p: JLinkDebugTargetParameters) : MutableProperty<String> {
  override fun get(): String = p.speedKHz
  override fun set(value: String) { p.speedKHz = value }
}

/**
 * Fills the empty executable field with the J-Link gdb server found on PATH, else in the J-Link installation; a field
 * filled meanwhile is left alone.
 */
internal class JLinkDebugTargetEditorCreateJLinkPanelClosure1x1x6(
  private val component: TextFieldWithHistoryWithBrowseButton
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val detected = withContext(Dispatchers.IO) {
      PathEnvironmentVariableUtil.findInPath(JLinkServer.DEFAULT_GDBSERVER_NAME)
      ?: File(JLinkServer.installDir, JLinkServer.DEFAULT_GDBSERVER_NAME).takeIf { it.canExecute() }
    } ?: return
    withContext(Dispatchers.EDT) {
      if (component.text.isEmpty()) component.text = detected.path
    }
  }
}
