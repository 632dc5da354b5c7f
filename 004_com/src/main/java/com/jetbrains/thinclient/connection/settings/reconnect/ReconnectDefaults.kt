package com.jetbrains.thinclient.connection.settings.reconnect

import com.jetbrains.thinclient.connect.config.ReconnectConfig
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The thin client's reconnect settings (002's `connect.config.ReconnectConfig`). */
class ReconnectDefaults private constructor() {
  /** How long to wait before the next attempt to reconnect. */
  fun reconnectDelay(): Duration = ReconnectConfig.config().defaultDelay().milliseconds

  companion object {
    private val instance = ReconnectDefaults()

    fun getInstance(): ReconnectDefaults = instance
  }
}
