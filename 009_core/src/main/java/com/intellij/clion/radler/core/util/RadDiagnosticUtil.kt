/*
 * Runs a suspend block and, each time it exceeds the timeout, requests backend thread dumps
 * labelled with the elapsed time, repeating until the block finishes.
 */
package com.intellij.clion.radler.core.util

import com.jetbrains.rd.platform.diagnostics.ThreadDumpUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.TimeSource

suspend fun <T> withBackendThreadDumps(timeout: Duration, description: String, block: suspend () -> T): T? = coroutineScope {
  val deferredResult = async {
    block()
  }

  val start = TimeSource.Monotonic.markNow()
  while (true) {
    // The timeout cancels only this await, not the async block, so the loop keeps waiting on the
    // same work.
    val result = withTimeoutOrNull(timeout) {
      deferredResult.await()
    }

    if (result != null) {
      return@coroutineScope result
    }
    // A block returning null also makes the timed await yield null; isCompleted separates that
    // case from a timeout.
    if (deferredResult.isCompleted) return@coroutineScope deferredResult.await()
    ThreadDumpUtil.requestBackendThreadDumpsAsync("$description - ${start.elapsedNow()} elapsed")
  }
  @Suppress("UNREACHABLE_CODE") null
}
