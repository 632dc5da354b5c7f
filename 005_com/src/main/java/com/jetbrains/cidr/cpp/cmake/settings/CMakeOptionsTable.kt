/*
 * Table of TableCMakeVariable rows with fixed column order, speed search and ten visible rows. It
 * supplies remove and revert actions for the selected row. Both actions write into VALUE_COLUMN
 * through setValueAt, leaving the model to apply the change: remove writes null, and revert writes
 * the original options value. Each action property builds a new action object on every read, so
 * getExtraActions returns fresh instances each time.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.IdeActions
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.ui.CommonActionsPanel
import com.intellij.ui.TableSpeedSearch
import com.intellij.ui.table.TableView
import com.intellij.util.ui.ListTableModel
import com.jetbrains.cidr.cpp.CMakeBundle
import java.awt.KeyboardFocusManager

class CMakeOptionsTable(model: ListTableModel<TableCMakeVariable>) : TableView<TableCMakeVariable>(model) {

  init {
    // Passing null makes the table inherit its forward and backward traversal keys from its focus
    // cycle parent.
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null)
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null)
    tableHeader.reorderingAllowed = false
    visibleRowCount = 10
    TableSpeedSearch.installOn(this)
  }

  private val revertAction: AnAction get() = object : DumbAwareAction(CMakeBundle.message("cmake.options.table.button.revert"), null, AllIcons.Actions.Rollback) {
    init {
      this.shortcutSet = KeymapUtil.getActiveKeymapShortcuts(IdeActions.ACTION_UNDO)
    }

    override fun update(e: AnActionEvent) {
      // disabled for an unset value whose original value contains a macro
      if (getSelectedObject()?.currentOptionsValue == null && getSelectedObject()?.originalOptionsValue?.containsMacro == true) {
        e.presentation.isEnabled = false
        return
      }

      // Enabled when a current value exists and differs from the original options value, or from
      // the variable's own value if there is no original. For example, current ON, original null
      // and variable OFF enables the action.
      e.presentation.isEnabled =
        getSelectedObject()?.currentOptionsValue != null &&
        getSelectedObject()?.currentOptionsValue != (getSelectedObject()?.originalOptionsValue ?: getSelectedObject()?.variable?.value)
    }

    override fun actionPerformed(e: AnActionEvent) {
      // With no selection, getSelectedObject is null and nothing is written.
      getSelectedObject()?.let { setValueAt(it.originalOptionsValue, selectedRow, VALUE_COLUMN) }
    }

    override fun getActionUpdateThread() = ActionUpdateThread.EDT
  }

  private val removeAction: AnAction get() = object : DumbAwareAction(CMakeBundle.message("cmake.options.table.button.remove.from.cmake.options"), null, AllIcons.Actions.PopFrame) {
    init {
      this.shortcutSet = CommonActionsPanel.getCommonShortcut(CommonActionsPanel.Buttons.REMOVE)
    }

    override fun update(e: AnActionEvent) {
      e.presentation.isEnabled =  getSelectedObject()?.currentOptionsValue != null
    }

    override fun actionPerformed(e: AnActionEvent) {
      // There is no selection check here; update keeps the action disabled unless the selected row
      // has a current value.
      setValueAt(null, selectedRow, VALUE_COLUMN)
    }

    override fun getActionUpdateThread() = ActionUpdateThread.EDT
  }

  fun getExtraActions(): Array<AnAction> = arrayOf(removeAction, revertAction)

  companion object {
    const val VALUE_COLUMN = 1
  }

}
