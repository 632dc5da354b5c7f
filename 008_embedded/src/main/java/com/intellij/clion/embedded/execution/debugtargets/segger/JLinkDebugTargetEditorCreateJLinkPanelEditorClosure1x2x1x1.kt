/*
 * Supplies the combo box editor for the device field. Its text component carries an icon that
 * closes the history dropdown and opens the device selection popup on the EDT, starting from the
 * current text. An action binds the same click handler to Shift+Enter and to the active code
 * completion shortcuts, so mouse and keyboard follow one path. The popup factory reference must be
 * set before the first click, and its Deferred is awaited inside the launched coroutine.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.ui.DevicesSelectionPopupFactory
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CompositeShortcutSet
import com.intellij.openapi.actionSystem.CustomShortcutSet
import com.intellij.openapi.actionSystem.IdeActions
import com.intellij.openapi.application.EDT
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.ui.TextFieldWithHistory
import com.intellij.ui.components.fields.ExtendableTextComponent
import com.intellij.ui.components.fields.ExtendableTextField
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.event.InputEvent
import java.awt.event.KeyEvent
import java.util.concurrent.atomic.AtomicReference
import javax.swing.KeyStroke
import javax.swing.plaf.basic.BasicComboBoxEditor

class JLinkDebugTargetEditorCreateJLinkPanelEditorClosure1x2x1x1 internal constructor(
  private val history: TextFieldWithHistory,
  private val editor: JLinkDebugTargetEditor,
  private val devicePopupFactory: AtomicReference<Deferred<DevicesSelectionPopupFactory>?>
) : BasicComboBoxEditor() {
  override fun createEditorComponent(): ExtendableTextField {
    val field = ExtendableTextField()
    // Kept in a value because both the tooltip text and the shortcut set use it.
    val complexShortcut = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK)
    val keystroke = complexShortcut
    val tooltipText = EmbeddedBundle.message("jlink.device.dialog.button.tooltip") + " (" + KeymapUtil.getKeystrokeText(keystroke) + ")"

    val extension = ExtendableTextComponent.Extension.create(AllIcons.Actions.Annotate, tooltipText) {
      history.isPopupVisible = false // Close history Popup on icon click

      // Show devices popup
      editor.dialogCoroutineScope.launch(Dispatchers.EDT) {
        val popupFactory = (devicePopupFactory.get()
                            ?: throw UninitializedPropertyAccessException("lateinit property devicePopupFactory has not been initialized")).await()
        val currentDevice = history.text
        val popup = popupFactory.createPopup(currentDevice)
        popup.showInFocusCenter()
      }
    }

    field.addExtension(extension)
    val action = object : DumbAwareAction() {
      override fun actionPerformed(e: AnActionEvent) {
        // Reuses the extension's click handler so that the shortcuts behave the same as clicking
        // the icon.
        extension.actionOnClick.run()
      }
    }
    // Show popup of deviceCell on Shift+Enter keystroke or the code completion shortcut
    val shortcuts = CompositeShortcutSet(
      CustomShortcutSet(complexShortcut),
      KeymapUtil.getActiveKeymapShortcuts(IdeActions.ACTION_CODE_COMPLETION)
    )
    // Set it as shortcut for the open-dialog action
    action.registerCustomShortcutSet(shortcuts, field)

    field.border = null

    // Override editor component with modified TextField that has a button that opens jlink device dialog
    return field
  }
}
