// Stand-in for the host's API: a link-styled button running its action.
package com.intellij.ui.components

import java.awt.event.ActionEvent
import javax.swing.JButton

open class ActionLink(text: String = "", perform: (ActionEvent) -> Unit = {}) : JButton(text) {
  init {
    addActionListener { perform(it) }
  }

  constructor(text: String, listener: java.awt.event.ActionListener) : this(text, { e: ActionEvent -> listener.actionPerformed(e) })

  /** Marks the link as leading outside the IDE (an arrow icon after the text). */
  fun setExternalLinkIcon() {
    icon = com.intellij.icons.AllIcons.Ide.External_link_arrow
    horizontalTextPosition = javax.swing.SwingConstants.LEADING
  }
}
