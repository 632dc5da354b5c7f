/*
 * Suspending step that shows the debugger-window Got It hint for the session. It passes the
 * launcher's project, whether the console is enabled, and the process's uiDisposable; the process
 * must be a DebugTargetProcess or the cast throws.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.impl.frame.asProxy

import kotlinx.coroutines.CoroutineScope

internal class DebugTargetLauncherStartDebugProcessClosure1x1(
  private val session: XDebugSession,
  private val launcher: DebugTargetLauncher,
  private val process: XDebugProcess
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    DebugTargetsGotItNotifier.showGotItDebuggerWindow(
      session.asProxy(),
      launcher.project,
      launcher.debugTargetParameters.isConsoleEnabled(),
      (process as DebugTargetProcess).uiDisposable
    )
  }
}
