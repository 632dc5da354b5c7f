package com.jetbrains.thinclient.connection.settings.reconnect

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The thin client's reconnect settings, read from system properties. */
class ReconnectDefaults private constructor() {
  /** How long to wait before the next attempt to reconnect. */
  fun reconnectDelay(): Duration = java.lang.Long.getLong("thinclient.reconnect.delayMs", 1_000L).milliseconds

  companion object {
    private val instance = ReconnectDefaults()

    fun getInstance(): ReconnectDefaults = instance
  }
}
