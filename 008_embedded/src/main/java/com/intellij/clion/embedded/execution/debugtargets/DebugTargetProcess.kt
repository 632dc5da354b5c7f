/*
 * Runs a debug session against a remote target through GDB. doLoadTarget loads the target's binary
 * using its connection script. stop and doDisconnectTarget shut down the GDB server unless
 * debugTargetData marks the session persistent, then hand off to the base teardown. Once the
 * session is set up, the target's id is published to the UI data context and a peripheral tab is
 * added to the debug tabs.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.clion.embedded.debugger.peripheralview.SvdPanel
import com.intellij.execution.ExecutionException
import com.intellij.execution.ExecutionFinishedException
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.TextConsoleBuilder
import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.rethrowControlFlowException
import com.intellij.openapi.project.Project
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.ui.XDebugTabLayouter
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsCounterUsagesCollector
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.GdbServerService
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ProcessFusData
import com.jetbrains.cidr.execution.RunParameters
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver

open class DebugTargetProcess(
  parameters: RunParameters,
  session: XDebugSession,
  consoleBuilder: TextConsoleBuilder,
  backendConsoleFilterProvider: (Project) -> Array<Filter>,
  emulateTerminal: Boolean,
  protected val debugTargetData: DebugTargetData,
  private val fusData: ProcessFusData
) : CidrDebugProcess(parameters,
                                                                                                          session,
                                                                                                          consoleBuilder,
                                                                                                          backendConsoleFilterProvider,
                                                                                                          emulateTerminal) {
  companion object {
    private val LOG = logger<DebugTargetProcess>()
  }

  override fun stop() {
    // Usage statistics are recorded before any shutdown work, so the stop is counted even if
    // stopping the server throws.
    DebugTargetsCounterUsagesCollector.stopDebugger(fusData)
    try {
      // The server is stopped only for non-persistent sessions whose server the service is not
      // already terminating, so a second stop request is not sent.
      if (!debugTargetData.persistentSession && !gdbServerService().isTerminating(debugTargetData.debugTargetUniqueId)) {
        gdbServerService().stop(debugTargetData.debugTargetUniqueId)
      }
    }
    finally {
      // Runs in finally so the base teardown happens even when stopping the server fails.
      super.stop()
    }
  }

  override fun doLoadTarget(driver: DebuggerDriver): DebuggerDriver.Inferior {
    // The driver must be a GDBDriver; any other driver makes this cast throw ClassCastException.
    return (driver as GDBDriver).loadForRemote(
      debugTargetData.connectionScript,
      debugTargetData.name,
      debugTargetData.binaryFile,
      null,
      emptyList(),
      false
    )
  }

  /**
   * Looked up from the project on each call rather than stored in a field.
   */
  private fun gdbServerService(): GdbServerService = project.service()

  override fun doDisconnectTarget(inferior: DebuggerDriver.Inferior, shouldDestroy: Boolean) {
    // For non-persistent sessions the GDB server is asked to shut itself down before
    // disconnecting; a driver that is not a GDBDriver skips this through the safe cast.
    if (!debugTargetData.persistentSession) {
      try {
        (inferior.driver as? GDBDriver)?.interruptAndExecuteConsole("monitor shutdown")
      }
      catch (t: Throwable) {
        // Control-flow exceptions such as cancellation propagate; any other failure is only
        // logged, so the disconnect below still runs.
        rethrowControlFlowException(t)
        LOG.warnWithDebug(t);
      }
    }
    try {
      // Always passes true for shouldDestroy, whatever the caller passed.
      super.doDisconnectTarget(inferior, true)
    }
    catch (e: ExecutionException) {
      // After monitor shutdown the server may close the connection first, so an
      // ExecutionFinishedException or a "Remote connection closed" message is treated as a normal
      // end; any other ExecutionException is rethrown.
      if ((e is ExecutionFinishedException) || e.message?.contains("Remote connection closed") == true) {
        LOG.infoWithDebug("GDB server finished after `monitor shutdown` and terminated the debug session", e)
      } else {
        throw e
      }
    }
  }

  override fun sessionInitialized() {
    super.sessionInitialized()
    // Publishes the target id under DEBUG_TARGET_ID so DebugTargetShowServiceAction can find this
    // target; the safe cast yields null when the id is not a String.
    session.ui?.contentManager?.addUiDataProvider { sink ->
      sink.set(DEBUG_TARGET_ID, debugTargetData.debugTargetUniqueId as? String)
    }
  }

  override fun createTabLayouter(): XDebugTabLayouter {
    val superLayouter = super.createTabLayouter()
    // Registers the base layouter's content first, then adds the peripheral tab for this process.
    return object : XDebugTabLayouter() {
      override fun registerAdditionalContent(ui: RunnerLayoutUi) {
        superLayouter.registerAdditionalContent(ui)
        SvdPanel.registerPeripheralTab(this@DebugTargetProcess, ui)
      }
    }
  }
}
