/*
 * Returns a JBTextField receiver's text, cast per call; a receiver of another type throws
 * ClassCastException.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.ui.components.JBTextField

// Bound reference to JBTextField.getText
internal class DapDebuggerConfigurableErrorClosure1x1x3x2(private val receiver: Any) : () -> String {
  override fun invoke(): String = (receiver as JBTextField).text
}
