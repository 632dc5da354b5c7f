// Stand-in for the absent IDE host: listeners on UI components that get the new value.
package com.intellij.openapi.observable.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent

object ListenerWithValueUiUtil {
  /** Calls [listener] with the text after each change, until [parentDisposable] is disposed. */
  @JvmStatic
  fun whenTextChanged(textComponent: JTextComponent, parentDisposable: Disposable?, listener: (String) -> Unit) {
    val documentListener = object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = listener(textComponent.text)
      override fun removeUpdate(e: DocumentEvent) = listener(textComponent.text)
      override fun changedUpdate(e: DocumentEvent) = listener(textComponent.text)
    }
    textComponent.document.addDocumentListener(documentListener)
    if (parentDisposable != null) Disposer.register(parentDisposable, Disposable { textComponent.document.removeDocumentListener(documentListener) })
  }
}

/** Calls [listener] after each change of the text, until [parentDisposable] is disposed. */
fun JTextComponent.whenTextChanged(parentDisposable: Disposable?, listener: (DocumentEvent) -> Unit) {
  val documentListener = object : DocumentListener {
    override fun insertUpdate(e: DocumentEvent) = listener(e)
    override fun removeUpdate(e: DocumentEvent) = listener(e)
    override fun changedUpdate(e: DocumentEvent) = listener(e)
  }
  document.addDocumentListener(documentListener)
  if (parentDisposable != null) Disposer.register(parentDisposable, Disposable { document.removeDocumentListener(documentListener) })
}
