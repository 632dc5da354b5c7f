/*
 * Adds the expression selected or under the caret in an editor to the live-watches table. The
 * action is shown only for debug sessions whose session data has the live-watches flag set. Other
 * sessions get a disabled, hidden action, and the base class update runs otherwise. The handler
 * resolves the text asynchronously, then switches to the EDT in the session's coroutine scope.
 * There it looks up the table in the session tab's UI and appends the expression. It is drawn as a
 * button with text.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.actionSystem.impl.ActionButtonWithText
import com.intellij.openapi.application.EDT
import com.intellij.xdebugger.impl.DebuggerSupport
import com.intellij.xdebugger.impl.actions.XDebuggerActionBase
import com.intellij.xdebugger.impl.actions.handlers.XAddToWatchesFromEditorActionHandler
import com.intellij.xdebugger.impl.actions.handlers.XDebuggerActionHandler
import com.intellij.xdebugger.impl.frame.XDebugSessionProxy
import com.intellij.xdebugger.impl.ui.DebuggerUIUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.swing.JComponent

@Suppress("UnstableApiUsage")
class EditorAddToLiveWatchesAction : XDebuggerActionBase(), CustomComponentAction {

  override fun update(event: AnActionEvent) {
    val sessionProxy = DebuggerUIUtil.getSessionProxy(event)
    // Comparing with true treats missing session data or an unset flag as false.
    val isLiveWatchesSession = LIVE_WATCHES_ENABLED.get(sessionProxy?.getSessionData()) == true

    if (isLiveWatchesSession) {
      super.update(event)
    }
    else {
      event.getPresentation().setEnabledAndVisible(false)
    }
  }

  override fun getHandler(debuggerSupport: DebuggerSupport): XDebuggerActionHandler = Handler

  override fun createCustomComponent(presentation: Presentation, place: String): JComponent =
    ActionButtonWithText(this, presentation, place, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE)

  private object Handler : XAddToWatchesFromEditorActionHandler() {
    override fun isEnabled(session: XDebugSessionProxy, dataContext: DataContext): Boolean {
      // Checks the flag again here because the handler can be invoked apart from update; the
      // default false covers missing data.
      return LIVE_WATCHES_ENABLED.get(session.getSessionData(), false) && super.isEnabled(session, dataContext)
    }

    override fun perform(session: XDebugSessionProxy, dataContext: DataContext) {
      // The text arrives through a promise; a null result means nothing was found to evaluate, so
      // no watch is added.
      XAddToWatchesFromEditorActionHandler.getTextToEvaluate(dataContext, session).onSuccess { text ->
        if (text != null) {
          // Switches to the EDT because the table is a Swing component.
          session.getCoroutineScope().launch(Dispatchers.EDT) {
            val sessionTab = session.getSessionTab()
            val ui = sessionTab?.ui
            // If the tab or table cannot be found, the safe calls drop the expression silently.
            val table = LiveWatchesTreeTable.findLiveWatchesTreeTable(ui)
            table?.addLiveExpression(text)
          }
        }
      }
    }
  }
}
