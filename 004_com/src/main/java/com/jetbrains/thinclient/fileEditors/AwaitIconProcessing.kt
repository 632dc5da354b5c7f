/*
 * Suspends the caller until the given editor composite completes waitForAvailable.
 */
package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite

internal suspend fun awaitIconProcessing(composite: EditorComposite) {
    composite.waitForAvailable()
}
