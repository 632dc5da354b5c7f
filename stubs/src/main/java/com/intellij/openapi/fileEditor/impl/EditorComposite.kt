// Stand-in for the absent IDE host: an editor tab's composite, available once its editors are built.
package com.intellij.openapi.fileEditor.impl

import kotlinx.coroutines.CompletableDeferred

open class EditorComposite {
  private val available = CompletableDeferred<Unit>()

  /** Marks the composite's editors as built. */
  fun markAvailable() { available.complete(Unit) }

  suspend fun waitForAvailable() { available.await() }
}
