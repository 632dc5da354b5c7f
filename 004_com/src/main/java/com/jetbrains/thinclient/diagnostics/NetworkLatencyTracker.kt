/*
 * Keeps the latest network latency in a reactive property that callers can read but not set. Each
 * report replaces the value. A non-negative report also starts a background timer that keeps the
 * same latency but switches to the no-value-from-gateway state if no newer report arrives first.
 * All reports share one chain of sequential lifetimes, so each call cancels the timer of the
 * previous one.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.thinclient.connection.settings.ReconnectDefaults
import kotlinx.coroutines.delay

internal class NetworkLatencyTracker(connectionLifetime: Lifetime) {
  /**
   * Each lifetime in this chain is a child of the connection lifetime, so any pending timer also
   * ends when the connection ends.
   */
  private val staleStatusCheckLifetimes = SequentialLifetimes(connectionLifetime)

  private val _networkLatency =
      com.jetbrains.rd.util.reactive.Property<ThinClientNetworkLatency>(
          ThinClientNetworkLatency.NotInitialized)
  val networkLatency: IPropertyView<ThinClientNetworkLatency> = _networkLatency

  fun reportNetworkLatency(latency: Int) {
    val staleStatusCancellation =
        staleStatusCheckLifetimes.next() // Cancel the previous background operation
    // Any negative value, for example -1, is read as no connection to the host and starts no
    // timer.
    if (latency < 0) {
      _networkLatency.value = ThinClientNetworkLatency.NoConnectionToHost
    } else {
      _networkLatency.value = ThinClientNetworkLatency.Connected(latency)
      staleStatusCancellation.launchBackground {
        delay(ReconnectDefaults.staleStatusTimeout().currentValue())
        // If during defined timeout there wasn't any incoming latency info,
        // we consider this latency value as stale or unknown.
        _networkLatency.value = ThinClientNetworkLatency.NoValueFromGateway(latency)
      }
    }
  }
}
