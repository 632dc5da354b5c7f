// Stand-in for the host's API: control-flow exceptions (cancellation) pass through catch-all handlers.
package com.intellij.openapi.diagnostic

import com.intellij.openapi.progress.ProcessCanceledException
import kotlin.coroutines.cancellation.CancellationException

fun rethrowControlFlowException(e: Throwable) {
  if (e is ProcessCanceledException || e is CancellationException) throw e
}
