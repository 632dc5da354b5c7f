// Stand-in for the absent IDE host: runs coroutines for as long as a lifetime lives.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun Lifetime.launchBackground(block: suspend CoroutineScope.() -> Unit): Job {
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  onTermination { scope.coroutineContext[Job]!!.cancel() }
  return scope.launch(block = block)
}
