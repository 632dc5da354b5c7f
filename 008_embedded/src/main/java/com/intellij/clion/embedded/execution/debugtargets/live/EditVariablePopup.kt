/*
 * Builds the popup used to add a live-watch expression (no old variable) or edit one (existing
 * variable). Enter or Ctrl+Enter in the debugger expression box either closes its dropdown or
 * commits the text. Committing closes the popup, trims the text, and ignores it if empty.
 * Otherwise it appends a new expression to the table, or overwrites the variable's expression and
 * stores the table state. Both paths then refresh values. The editor context comes from the
 * debugger's current position, then the focused editor, then any open editor.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.TextEditorLocation
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.ui.JBEmptyBorder
import com.intellij.xdebugger.XDebuggerUtil
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.impl.breakpoints.XExpressionImpl
import com.intellij.xdebugger.impl.ui.XDebuggerExpressionComboBox
import com.jetbrains.cidr.execution.debugger.getCurrentPositionMixedModeAware
import java.awt.event.ActionEvent
import java.awt.event.InputEvent
import java.awt.event.KeyEvent
import javax.swing.AbstractAction
import javax.swing.JComponent
import javax.swing.KeyStroke

internal class EditVariablePopup(private val table: LiveWatchesTreeTable) {

  private val project: Project = table.project

  private val session: LiveWatchesDebugSession = table.liveWatchesSession

  fun createPopup(oldVariable: LiveWatchesVariable?): JBPopup {
    // The non-null assertion throws if the parent process has no debug session.
    val xDebugSession = session.getParentProcess().getSession()!!
    // Fallback order: mixed-mode position, then the session's current position, then the focused
    // editor, then the first open editor that yields a position.
    val bestSourcePosition = run {
                      getCurrentPositionMixedModeAware(xDebugSession) ?: xDebugSession.currentPosition
                    } ?: run {
                      sourcePosition(FileEditorManager.getInstance(project).focusedEditor) ?: run {
                        FileEditorManager.getInstance(project).allEditors.firstNotNullOfOrNull { sourcePosition(it) }
                      }
                    }

    val expressionInput = XDebuggerExpressionComboBox(project, session.getParentProcess().getEditorsProvider(), "clion.live.variables",
                                                      bestSourcePosition, false, true)
    // Must be late-initialised because the Enter action refers to the popup before it is built
    // below; Enter can only arrive once the popup is shown.
    lateinit var popup: JBPopup

    // Uses the ancestor-of-focused map so the bindings work while the inner editor holds focus.
    val inputMap = expressionInput.editorComponent.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "enterStroke")
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK), "enterStroke")
    expressionInput.editorComponent.actionMap.put("enterStroke", object : AbstractAction() {
      override fun actionPerformed(e: ActionEvent) {
        val comboPopup = expressionInput.comboBox.popup
        expressionInput.saveTextInHistory()
        // While the completion or history dropdown is open, Enter only closes it, so a second
        // Enter is needed to commit.
        if (comboPopup != null && comboPopup.isVisible) {
          comboPopup.hide()
        } else {
          doChangeExpression(popup, expressionInput, oldVariable)
        }
      }
    })

    val content = panel {
      row {
        cell(expressionInput.component)
          .align(AlignX.FILL)
      }
    }.withBorder(JBEmptyBorder(15)).withMinimumWidth(400).withPreferredWidth(400)

    val builder = JBPopupFactory.getInstance()
      .createComponentPopupBuilder(content, expressionInput.editorComponent)
      .setFocusable(true).setRequestFocus(true).setResizable(true)
      .setMovable(true)
      .setCancelKeyEnabled(true)
      .setCancelOnClickOutside(true)
      .setCancelOnOtherWindowOpen(true)
      .setProject(project)
      .setFocusOwners(arrayOf(expressionInput.editorComponent, table.tree))
    // In edit mode the box is prefilled with the current expression; add mode starts empty.
    if (oldVariable == null) {
      builder.setTitle(EmbeddedBundle.message("livewatches.popup.title.add"))
    } else {
      expressionInput.setExpression(XExpressionImpl.fromText(oldVariable.expression))
      builder.setTitle(EmbeddedBundle.message("livewatches.popup.title.edit"))
    }

    popup = builder.createPopup()
    return popup
  }

  private fun sourcePosition(editor: FileEditor?): XSourcePosition? {
      if (editor == null) return null
      val file = editor.file ?: return null
      val location = editor.currentLocation as? TextEditorLocation
      return XDebuggerUtil.getInstance().createPosition(file, location?.position?.line ?: 0, location?.position?.column ?: 0)
  }

  private fun doChangeExpression(
    popup: JBPopup,
    expressionInput: XDebuggerExpressionComboBox,
    oldVariable: LiveWatchesVariable?
  ) {
    // Closes first, so an empty or blank entry simply dismisses the popup and changes nothing.
    popup.closeOk(null)
    val expression = expressionInput.expression.expression.trim()

    if (expression.isEmpty()) {
      return
    }

    if (oldVariable == null) {
      table.addLiveExpression(expression)
    } else {
      // An edit changes the existing variable in place, so the state is stored explicitly
      // afterwards.
      oldVariable.expression = expression
      table.storeState()
    }
    table.updateValues(true)
  }
}
