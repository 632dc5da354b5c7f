/*
 * Holds the latest reported network latency in a read-only reactive property. Each report replaces
 * the value and restarts a stale timer, so only the newest report's timer can mark it stale.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.config.settings.ConnectionSettings
import kotlinx.coroutines.delay

internal class NetworkLatencyTracker (
  connectionLifetime: Lifetime
) {
    /**
     * Each next() ends the previous timer's lifetime and cancels its pending stale update. Every
     * timer also ends with the connection.
     */
    private val staleStatusCheckLifetimes = SequentialLifetimes(connectionLifetime)

    private val _networkLatency = Property<ThinClientNetworkLatency>(ThinClientNetworkLatency.NotInitialized)

    val networkLatency: IPropertyView<ThinClientNetworkLatency> = _networkLatency

    fun reportNetworkLatency(latency: Int) {
        // This is taken before the sign check, so a negative report also cancels the pending timer
        // and its NoConnectionToHost value is not overwritten.
        val thisCheckLifetime = staleStatusCheckLifetimes.next()

        // A negative latency means the host could not be reached
        if (latency < 0) {
            _networkLatency.value = ThinClientNetworkLatency.NoConnectionToHost

            return
        } else {
            _networkLatency.value = ThinClientNetworkLatency.Connected(latency)
        }

        // Marks the value as stale unless a newer report arrives before the timeout
        thisCheckLifetime.launchBackground {
            delay(ConnectionSettings.instance.latencyOptions().staleStatusTimeout())

            // For example, a report of 40 shows Connected(40) and becomes NoValueFromGateway(40)
            // if no newer report arrives within the timeout.
            _networkLatency.value = ThinClientNetworkLatency.NoValueFromGateway(latency)
        }
    }
}
