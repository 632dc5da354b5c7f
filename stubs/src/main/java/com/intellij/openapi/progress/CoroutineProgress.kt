// Stand-in for the host's API: cancellation checks and the coroutine scope of the current thread's work.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

suspend fun checkCanceled() {
  coroutineContext.ensureActive()
}

/** The host's scope for work started from the current thread; the launcher can wait for its jobs. */
val CURRENT_THREAD_SCOPE: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

fun currentThreadCoroutineScope(): CoroutineScope = CURRENT_THREAD_SCOPE
