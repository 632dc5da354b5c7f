package com.jetbrains.thinclient.ui

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Ends the client's connection to the backend (e.g. when the backend's licence is not valid). */
object DisconnectHelper {
  private val logger = Logger.getInstance(DisconnectHelper::class.java)

  @Volatile
  var connectionLifetime: LifetimeDefinition? = null

  @Volatile
  var disconnected: Boolean = false
    private set

  fun forceDisconnect() {
    logger.warn("Forced disconnect from the backend")
    disconnected = true
    connectionLifetime?.terminate()
  }
}
