// Stand-in for the absent IDE host: waiting on futures while honouring cancellation.
package com.jetbrains.cidr.util

import com.intellij.openapi.progress.ProgressManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@Throws(ExecutionException::class)
fun <T> waitCancelAware(future: Future<T>?, name: String): T? {
  if (future == null) return null
  while (true) {
    ProgressManager.checkCanceled()
    try {
      return future.get(10, TimeUnit.MILLISECONDS)
    }
    catch (_: TimeoutException) {
    }
  }
}

fun <T> waitCancelAndWriteActionAware(future: Future<T>?, timeoutMs: Long, name: String): T? {
  if (future == null) return null
  val deadline = if (timeoutMs == Long.MAX_VALUE) Long.MAX_VALUE else System.currentTimeMillis() + timeoutMs
  while (true) {
    ProgressManager.checkCanceled()
    try {
      return future.get(10, TimeUnit.MILLISECONDS)
    }
    catch (e: TimeoutException) {
      if (System.currentTimeMillis() >= deadline) throw e
    }
  }
}
