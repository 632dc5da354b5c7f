/*
 * Swing action that starts the backend crumb action when clicked, bound to the crumb's project
 * lifetime.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.platform.util.lifetime
import java.awt.event.ActionEvent
import javax.swing.AbstractAction

internal class CrumbActionHandler(
  private val action: CrumbAction,
  private val crumb: ThinClientBreadcrumbsCollector.RdCrumb,
  text: String,
) : AbstractAction(text) {
  override fun actionPerformed(e: ActionEvent?) {
    // A null event has no id, command or modifiers to send, so it is ignored.
    if (e == null) return

    action.actionExecute.start(crumb.project.lifetime, CrumbActionEvent(e.id, e.actionCommand, 0, e.modifiers))
  }
}
