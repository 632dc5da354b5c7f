/*
 * Suspending factory for the debug process of a debug-target session. It wraps the driver
 * configuration in run parameters, then builds either a LiveWatchesProcess or a plain
 * DebugTargetProcess, depending on the launcher's live-watches setting. Both branches pass the
 * same session, console builder, target data and usage data, so the only difference is which
 * process class is created.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesProcess
import com.intellij.execution.configurations.CommandLineState
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.xdebugger.XDebugSession
import com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ProcessFusData
import com.jetbrains.cidr.execution.RunParameters
import com.jetbrains.cidr.execution.TrivialRunParameters

import kotlinx.coroutines.CoroutineScope

internal class DebugTargetLauncherCreateDebugProcessProcessProcessClosure1x1x1(
  private val driverConfiguration: CLionGDBDriverConfiguration,
  private val launcher: DebugTargetLauncher,
  private val session: XDebugSession,
  private val state: CommandLineState,
  private val debugTargetData: DebugTargetData,
  private val fusData: ProcessFusData
) : suspend (CoroutineScope) -> DebugTargetProcess {
  override suspend fun invoke(scope: CoroutineScope): DebugTargetProcess {
    // An empty GeneralCommandLine is passed, so these run parameters carry no executable or
    // arguments of their own.
    val runParameters: RunParameters = TrivialRunParameters(driverConfiguration, GeneralCommandLine())
    if (launcher.debugTargetParameters.isLiveWatchesEnabled) {
      // LiveWatchesProcess is returned as a DebugTargetProcess, so it must extend that class; the
      // supplier passed here always yields an empty array.
      return LiveWatchesProcess(runParameters, session, state.consoleBuilder, { emptyArray() }, false, debugTargetData, fusData)
    } else {
      return DebugTargetProcess(runParameters, session, state.consoleBuilder, { emptyArray() }, false, debugTargetData, fusData)
    }
  }
}
