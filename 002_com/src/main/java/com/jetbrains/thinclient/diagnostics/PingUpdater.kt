/*
 * Periodically raises a ping property to the elapsed time of a pending call, until its lifetime
 * ends or the coroutine is cancelled.
 */
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.thinclient.connect.config.ReconnectConfig

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Raises the shown ping while the call is still pending.
internal suspend fun ProtocolPingTracker.pingUpdater(lifetime: Lifetime, startNanos: Long, pingProperty: IProperty<Int>) = coroutineScope {
  while (lifetime.isAlive && isActive) {
    delay(ReconnectConfig.pingUpdateInterval().get())

    val currentDuration = elapsedMillis(startNanos).toInt()
    // Only raises: with 80 shown and 50 elapsed nothing changes; at 150 elapsed, 150 is shown.
    if (currentDuration > pingProperty.value) {
      pingProperty.set(currentDuration)
    }
  }
}
