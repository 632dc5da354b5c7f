package com.jetbrains.thinclient.config.settings

/**
 * Connection settings of the thin client, read from system properties.
 */
class ConnectionSettings private constructor() {
    class LatencyOptions {
        /** Milliseconds after which a latency report with no newer one is stale. */
        fun staleStatusTimeout(): Long = java.lang.Long.getLong("thinclient.latency.staleStatusTimeoutMs", 10_000L)
    }

    private val latencyOptions = LatencyOptions()

    fun latencyOptions(): LatencyOptions = latencyOptions

    companion object {
        @JvmStatic
        val instance: ConnectionSettings = ConnectionSettings()
    }
}
