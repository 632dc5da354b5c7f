// Stand-in for the absent IDE host: runs a block once something is initialized: at once if it already is, else once when
// the subscription made by subscribeToInitialization calls back.
package com.jetbrains.cidr.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import java.util.concurrent.atomic.AtomicBoolean

abstract class InitializationWaiter(val project: Project) {
  abstract fun isInitialized(): Boolean

  abstract fun subscribeToInitialization(project: Project, parentDisposable: Disposable, callBack: () -> Unit)

  fun waitForInitialization(parentDisposable: Disposable, block: () -> Unit) {
    val done = AtomicBoolean(false)
    val once = { if (done.compareAndSet(false, true)) block() }
    subscribeToInitialization(project, parentDisposable, once)
    if (isInitialized()) once()
  }
}
