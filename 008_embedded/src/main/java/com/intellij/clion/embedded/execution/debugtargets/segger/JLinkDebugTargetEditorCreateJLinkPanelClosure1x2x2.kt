/*
 * Runs as a suspending check on the device field. Blank text gives an error that still leaves OK
 * enabled. Any other text waits for the shared device-key set and gets a warning if it is not in
 * that set.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.TextFieldWithHistory
import com.intellij.ui.layout.ValidationInfoBuilder
import kotlinx.coroutines.Deferred
import java.util.concurrent.atomic.AtomicReference

// Validates the device text against the known device keys
internal class JLinkDebugTargetEditorCreateJLinkPanelClosure1x2x2(
  private val deviceKeys: AtomicReference<Deferred<Set<String>>?>
) : suspend (ValidationInfoBuilder, TextFieldWithHistory) -> ValidationInfo? {
  override suspend fun invoke(builder: ValidationInfoBuilder, textField: TextFieldWithHistory): ValidationInfo? {
    if (textField.text.isBlank()) {
      return builder.error(EmbeddedBundle.message("dialog.message.device.not.selected")).withOKEnabled()
    }
    // A null reference is treated like an unset lateinit and throws. The await below suspends
    // until the key set is ready.
    val keys = deviceKeys.get()
               ?: throw UninitializedPropertyAccessException("lateinit property deviceKeys has not been initialized")
    return if (!keys.await().contains(textField.text)) {
      builder.warning(EmbeddedBundle.message("dialog.message.device.not.found"))
    }
    else {
      null
    }
  }
}
