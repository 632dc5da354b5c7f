/*
 * Suspends the caller until the wrapped editor composite's waitForAvailable call returns.
 */
package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite

internal class IconProcessingWaiting(private val composite: EditorComposite) {
  suspend fun run() {
    composite.waitForAvailable()
  }
}
