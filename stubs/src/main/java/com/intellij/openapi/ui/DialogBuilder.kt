// Stand-in for the host's API: builds a simple dialog around a panel with OK and Cancel; show() answers 0 for OK.
package com.intellij.openapi.ui

import javax.swing.JComponent
import javax.swing.JOptionPane

open class DialogBuilder {
  class CustomizableAction(private var text: String) {
    fun setText(text: String) {
      this.text = text
    }

    fun getText(): String = text
  }

  private var centerPanel: JComponent? = null
  private var title: String = ""
  private val okAction = CustomizableAction("OK")
  private val cancelAction = CustomizableAction("Cancel")

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): CustomizableAction = okAction

  fun addCancelAction(): CustomizableAction = cancelAction

  /** Shows the dialog modally; 0 when closed with OK, 1 otherwise. */
  fun show(): Int {
    val options = arrayOf<Any>(okAction.getText(), cancelAction.getText())
    val choice = JOptionPane.showOptionDialog(null, centerPanel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                                              null, options, options[0])
    return if (choice == 0) 0 else 1
  }
}
