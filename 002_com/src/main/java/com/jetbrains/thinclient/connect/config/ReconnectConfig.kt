package com.jetbrains.thinclient.connect.config

import java.util.function.Supplier

/**
 * Reconnect and ping settings of the thin client, read from system properties.
 */
object ReconnectConfig {
    /** Milliseconds between raises of the shown ping while a ping call is pending. */
    fun pingUpdateInterval(): Supplier<Long> = Supplier { java.lang.Long.getLong("thinclient.ping.updateIntervalMs", 1_000L) }

    /** The reconnect settings now. */
    fun config(): Settings = Settings(java.lang.Long.getLong("thinclient.reconnect.delayMs", 1_000L))

    class Settings(private val delayMs: Long) {
        /** Milliseconds to wait before the next reconnect attempt. */
        fun defaultDelay(): Long = delayMs
    }
}
