/*
 * Builds the device selection popup factory once the device tree has loaded. The callback given to
 * the factory copies a chosen device's key into the device text field and then refreshes the
 * editor's cross-tab diagnostics.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.execution.ui.DevicesSelectionPopupFactory
import com.intellij.clion.embedded.execution.wizard.DevicesTreeNode
import com.intellij.ui.TextFieldWithHistory
import com.intellij.ui.dsl.builder.Cell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import java.util.concurrent.atomic.AtomicReference

internal class JLinkDebugTargetEditorCreateJLinkPanelClosure2x1x1(
  private val editor: JLinkDebugTargetEditor,
  private val devicesList: Deferred<DevicesTreeNode>,
  private val deviceTextField: AtomicReference<Cell<TextFieldWithHistory>?>
) : suspend (CoroutineScope) -> DevicesSelectionPopupFactory {
  override suspend fun invoke(scope: CoroutineScope): DevicesSelectionPopupFactory =
    DevicesSelectionPopupFactory(editor.parentConfigurable.project, devicesList.await()) {
      // A null choice leaves the text unchanged, but diagnostics are still refreshed. The text
      // field reference must be set before a device is picked.
      it?.let {
        (deviceTextField.get()
         ?: throw UninitializedPropertyAccessException("lateinit property deviceTextField has not been initialized"))
          .component.text = it.mcuKey
      }
      editor.showInterTabDiagnostics()
    }
}
