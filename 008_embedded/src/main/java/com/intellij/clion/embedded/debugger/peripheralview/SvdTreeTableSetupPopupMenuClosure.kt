/*
 * Swing action that forwards any action event to the copy-value action's doCopy, ignoring the
 * event.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import java.awt.event.ActionEvent

import javax.swing.AbstractAction

class SvdTreeTableSetupPopupMenuClosure(private val copyValueAction: SvdTreeTable.CopyValueAction) : AbstractAction() {
  override fun actionPerformed(e: ActionEvent?) {
    copyValueAction.doCopy()
  }
}
