/*
 * Each invocation casts the stored receiver to EditorTextField and reads its text, failing with
 * ClassCastException otherwise.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.ui.EditorTextField

// Bound reference to EditorTextField.getText
internal class DapDebuggerConfigurableClosure1x4x4x1(private val receiver: Any) : () -> String {
  override fun invoke(): String = (receiver as EditorTextField).text
}
