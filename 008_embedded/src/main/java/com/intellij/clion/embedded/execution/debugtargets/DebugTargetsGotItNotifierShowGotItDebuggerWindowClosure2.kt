/*
 * Coroutine body that switches to the EDT, ties its job to a disposable, and then shows the live
 * watches hint for a debug session, followed by the console hint when consoleEnabled is set.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.util.cancelOnDispose
import com.intellij.xdebugger.impl.frame.XDebugSessionProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal class DebugTargetsGotItNotifierShowGotItDebuggerWindowClosure2(
  private val disposable: Disposable,
  private val session: XDebugSessionProxy,
  private val consoleEnabled: Boolean,
  private val project: Project,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Both hint calls run inside this EDT context, and invoke returns only after this block
    // finishes.
    withContext(Dispatchers.EDT) {
      // Stop showing the hints once the disposable is disposed.
      coroutineContext.job.cancelOnDispose(disposable)

      // The live watches hint is shown whatever consoleEnabled holds.
      DebugTargetsGotItNotifier.showGotItLiveWatches(session, disposable)

      // The console hint depends on the flag passed in at construction.
      if (consoleEnabled) {
        DebugTargetsGotItNotifier.showGotItConsole(project, disposable)
      }
    }
  }
}
