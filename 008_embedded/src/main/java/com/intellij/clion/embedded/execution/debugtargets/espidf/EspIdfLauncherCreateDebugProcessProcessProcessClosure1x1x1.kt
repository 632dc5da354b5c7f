package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.clion.embedded.execution.debugtargets.DebugTargetProcess
import com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesProcess
import com.intellij.execution.configurations.CommandLineState
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.xdebugger.XDebugSession
import com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ProcessFusData
import com.jetbrains.cidr.execution.TrivialRunParameters
import kotlinx.coroutines.CoroutineScope

/**
 * Creates the ESP-IDF debug process (on the EDT, where the caller runs it): with live watches when the ESP-IDF
 * scripts give a live connection, else the plain debug target process.
 */
internal class EspIdfLauncherCreateDebugProcessProcessProcessClosure1x1x1(
  private val driverConfiguration: CLionGDBDriverConfiguration,
  private val session: XDebugSession,
  private val state: CommandLineState,
  private val debugTargetData: DebugTargetData,
  private val fusData: ProcessFusData
) : suspend (CoroutineScope) -> DebugTargetProcess {
  override suspend fun invoke(scope: CoroutineScope): DebugTargetProcess {
    val runParameters = TrivialRunParameters(driverConfiguration, GeneralCommandLine())
    return if (debugTargetData.liveWatchesConnectionScript.orEmpty().isNotEmpty())
      LiveWatchesProcess(runParameters, session, state.consoleBuilder, { emptyArray() }, false, debugTargetData, fusData)
    else
      DebugTargetProcess(runParameters, session, state.consoleBuilder, { emptyArray() }, false, debugTargetData, fusData)
  }
}
