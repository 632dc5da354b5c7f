// Stand-in for the absent IDE host: a scope where launching a new task cancels the one still running.
package com.jetbrains.cidr.coroutines

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PreemptiveCoroutineScope(private val name: String, private val parent: CoroutineScope) {
  private var job: Job? = null

  @Synchronized
  fun launchCancelling(block: suspend CoroutineScope.() -> Unit): Job = launchCancelling(CoroutineName(name), block)

  @Synchronized
  fun launchCancelling(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
    job?.cancel()
    return parent.launch(CoroutineName(name) + context, block = block).also { job = it }
  }

  /** Cancels the running task. */
  @Synchronized
  fun cancel() {
    job?.cancel()
    job = null
  }
}
