/*
 * Casts the held receiver to a TextFieldWithBrowseButton on each call and returns its current
 * text.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.ui.TextFieldWithBrowseButton

// Bound reference to TextFieldWithBrowseButton.getText
internal class DapDebuggerConfigurableClosure1x2x3x1(private val receiver: Any) : () -> String {
  override fun invoke(): String = (receiver as TextFieldWithBrowseButton).text
}
