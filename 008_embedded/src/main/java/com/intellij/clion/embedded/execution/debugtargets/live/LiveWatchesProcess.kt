/*
 * Runs a second, live-watches debug session beside the main debug target and forwards lifecycle
 * calls to it. Construction marks the session data with LIVE_WATCHES_ENABLED and builds the
 * LiveWatchesDebugSession from the same parameters and console builder, plus the target's
 * connection script. start, sessionInitialized and stop each call the base class first and then
 * the inner session. The tab layouter registers the base content and then adds the live-watch
 * content.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.execution.debugtargets.DebugTargetProcess
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.TextConsoleBuilder
import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.impl.frame.asProxy
import com.intellij.xdebugger.ui.XDebugTabLayouter
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ProcessFusData
import com.jetbrains.cidr.execution.RunParameters

@Suppress("UnstableApiUsage")
class LiveWatchesProcess(
  parameters: RunParameters,
  session: XDebugSession,
  consoleBuilder: TextConsoleBuilder,
  backendConsoleFilterProvider: (Project) -> Array<Filter>,
  emulateTerminal: Boolean,
  debugTargetData: DebugTargetData,
  fusData: ProcessFusData
) : DebugTargetProcess(parameters, session, consoleBuilder, backendConsoleFilterProvider, emulateTerminal, debugTargetData, fusData) {
  private val liveWatchesSession: LiveWatchesDebugSession

  init {
    LIVE_WATCHES_ENABLED.set(session.asProxy().sessionData as UserDataHolder, true)
    val process = this
    liveWatchesSession = LiveWatchesDebugSession(
      process,
      parameters,
      debugTargetData,
      consoleBuilder,
      debugTargetData.liveWatchesConnectionScript ?: emptyList()
    )
  }

  override fun stop() {
    super.stop()
    liveWatchesSession.stop()
  }

  override fun start() {
    super.start()
    // Inside the inner process, the process handler is told to start notifying before the debug
    // process itself is started.
    liveWatchesSession.debugProcess.processHandler.startNotify()
    liveWatchesSession.debugProcess.start()
  }

  override fun sessionInitialized() {
    super.sessionInitialized()
    liveWatchesSession.debugProcess.sessionInitialized()
  }

  override fun createTabLayouter(): XDebugTabLayouter {
    val superLayouter = super.createTabLayouter()
    return object : XDebugTabLayouter() {
      override fun registerAdditionalContent(ui: RunnerLayoutUi) {
        superLayouter.registerAdditionalContent(ui)
        addLiveContent(ui, liveWatchesSession)
      }
    }
  }
}
