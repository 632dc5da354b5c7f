package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesTreeTable
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowId
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.GotItTooltip
import com.intellij.xdebugger.impl.frame.XDebugSessionProxy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import javax.swing.JComponent

/**
 * "Got it" hints of a debug target's debug session: the Live Watches tab, and the gdb server console reached
 * through the Show in Services button of the debugger window.
 */
object DebugTargetsGotItNotifier {
  private const val LIVE_WATCHES_GOT_IT_ID = "clion.embedded.debug.target.live.watches"
  private const val CONSOLE_GOT_IT_ID = "clion.embedded.debug.target.console"

  /** Once a debug target's session started: the hints, on the session's scope, until [disposable] is disposed. */
  fun showGotItDebuggerWindow(session: XDebugSessionProxy, project: Project, consoleEnabled: Boolean, disposable: Disposable) {
    session.getCoroutineScope().launch {
      DebugTargetsGotItNotifierShowGotItDebuggerWindowClosure2(disposable, session, consoleEnabled, project).invoke(this)
    }
  }

  /** Points at the session's Live Watches tab, when it has one. */
  fun showGotItLiveWatches(session: XDebugSessionProxy, disposable: Disposable) {
    val content = LiveWatchesTreeTable.findLiveWatchesContent(session.getSessionTab()?.ui) ?: return
    GotItTooltip(LIVE_WATCHES_GOT_IT_ID, EmbeddedBundle.message("gotit.live.watches.text"), disposable)
      .show(content.component, GotItTooltip.TOP_MIDDLE)
  }

  /** Waits until the debugger window shows the Show in Services button, then points at it. */
  suspend fun showGotItConsole(project: Project, disposable: Disposable) {
    val debuggerWindow: JComponent = ToolWindowManager.getInstance(project).getToolWindow(ToolWindowId.DEBUG)?.component ?: return
    val button = flow(DebugTargetsGotItNotifierShowGotItConsoleButtonFlowClosure(debuggerWindow)).filterNotNull().first()
    GotItTooltip(CONSOLE_GOT_IT_ID, EmbeddedBundle.message("gotit.console.text"), disposable)
      .show(button, GotItTooltip.BOTTOM_MIDDLE)
  }
}
