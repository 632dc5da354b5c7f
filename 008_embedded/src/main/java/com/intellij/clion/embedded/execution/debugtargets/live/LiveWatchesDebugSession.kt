package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.execution.debugtargets.DebugTargetProcess
import com.intellij.execution.filters.TextConsoleBuilder
import com.intellij.xdebugger.XDebugSession
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData
import com.jetbrains.cidr.execution.RunParameters

/**
 * The live watches' own debug session beside the main one: it runs a [LiveWatchesSubProcess] (a second gdb
 * connected with [connectionCommands]) in the main process's project and stops with it.
 */
class LiveWatchesDebugSession(
  private val parentProcess: DebugTargetProcess,
  parameters: RunParameters,
  debugTargetData: DebugTargetData,
  consoleBuilder: TextConsoleBuilder,
  connectionCommands: List<String>,
) : XDebugSession(null) {
  init {
    project = parentProcess.project
  }

  private val subProcess = LiveWatchesSubProcess(parameters, this, consoleBuilder, debugTargetData, connectionCommands, parentProcess)

  override fun getDebugProcess(): LiveWatchesSubProcess = subProcess

  fun getParentProcess(): DebugTargetProcess = parentProcess
}
