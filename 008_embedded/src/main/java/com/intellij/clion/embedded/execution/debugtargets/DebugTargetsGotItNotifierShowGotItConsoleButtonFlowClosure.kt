/*
 * Flow body that searches the debugger tool window component for a showing
 * DebugTargetShowServiceAction button and emits the result, possibly null, once per second.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.actionSystem.impl.ActionButtonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import javax.swing.JComponent

internal class DebugTargetsGotItNotifierShowGotItConsoleButtonFlowClosure(
  private val debuggerToolWindowComponent: JComponent,
) : suspend (FlowCollector<ActionButton?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<ActionButton?>) {
    // The loop has no exit condition, so it runs until the collecting coroutine is cancelled at a
    // suspension point such as emit or delay.
    while (true) {
      collector.emit(ActionButtonUtil.findActionButton(debuggerToolWindowComponent) {
        it.action is DebugTargetShowServiceAction && it.isShowing
      })

      // Look for the button again once a second.
      delay(1000L)
    }
  }
}
