package com.intellij.clion.radler.performance

import com.intellij.openapi.diagnostic.DelegatingLogger
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

private val LOG = logger<RadWaitForSymbolsCommand>()

private fun Logger.withTraces(): Logger =
  object : DelegatingLogger<Logger>(this) {
    override fun isTraceEnabled() = true

    override fun trace(message: String) {
      super.info(message)
    }
  }

private suspend fun waitConditionApproximatelyTrueAtLeastFor(
  duration: Duration,
  interval: Duration = 10.milliseconds,
  condition: suspend () -> Boolean,
) {
  // Polls the condition every interval; true only if it never failed during the whole duration.
  suspend fun tryWaitOnce(): Boolean {
    val start = System.currentTimeMillis()
    while (true) {
      val passed = System.currentTimeMillis() - start
      if (passed >= duration.inWholeMilliseconds)
        return true
      if (!condition())
        return false
      delay(interval)
    }
  }

  while (true) {
    val oneSuccessfulTry = tryWaitOnce()
    if (oneSuccessfulTry)
      return
    delay(interval)
  }
}
