// Stand-in for the host's API: a link that runs an action when clicked.
package com.intellij.ui.components

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import javax.swing.JLabel

class AnActionLink(text: String, private val action: AnAction) : JLabel(text) {
  /** The user's click: the action runs. */
  fun doClick() = action.actionPerformed(AnActionEvent.createEvent(action, com.intellij.openapi.actionSystem.DataContext.EMPTY_CONTEXT))
}
