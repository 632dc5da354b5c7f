/*
 * Waits in a playback command until the project's symbol cache has reported ready without a break
 * for a given time. execute reads the time from the command text and passes a readiness check to a
 * polling helper, which restarts its window whenever the check fails. Progress goes to a logger
 * wrapper that sends trace messages out at info level.
 */
package com.intellij.clion.radler.performance

import com.intellij.clion.radler.core.protocol.RadCacheState
import com.intellij.openapi.diagnostic.DelegatingLogger
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.performancePlugin.AbstractCommand
import com.jetbrains.performancePlugin.PlaybackContext
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

private val LOG = logger<RadWaitForSymbolsCommand>()

/**
 * Trace calls on the wrapper are logged at info level whatever the configured trace setting, so
 * the wait messages always show.
 */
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
      // Elapsed time is checked before the condition, so a zero duration returns true without
      // calling the condition at all.
      if (passed >= duration.inWholeMilliseconds)
        return true
      // The condition is only sampled once per interval, so a brief drop between samples goes
      // unnoticed.
      if (!condition())
        return false
      delay(interval)
    }
  }

  // Each failed window is followed by a pause and a fresh window with a new start time. There is
  // no timeout, so this never returns if readiness never lasts long enough.
  while (true) {
    val oneSuccessfulTry = tryWaitOnce()
    if (oneSuccessfulTry)
      return
    delay(interval)
  }
}

/** "%waitForSymbols [MILLISECONDS]": waits until the backend's symbols have stayed ready that long (1000 ms if not given). */
class RadWaitForSymbolsCommand(text: String, line: Int) : AbstractCommand(text, line) {
  override suspend fun execute(context: PlaybackContext): String {
    // For example, "%waitForSymbols 500" gives 500 ms, while a missing or non-numeric argument
    // gives 1000 ms.
    val duration = (text.substringAfter(' ', "").trim().toLongOrNull() ?: 1000).milliseconds
    val log = LOG.withTraces()
    val cacheState = RadCacheState.getInstance(context.project)
    log.trace("Waiting for symbols to stay ready for $duration")
    waitConditionApproximatelyTrueAtLeastFor(duration) { cacheState.isReady }
    log.trace("Symbols are ready")
    return "symbols ready for $duration"
  }
}
