package com.jetbrains.thinclient.ui

import com.intellij.openapi.diagnostic.Logger

/** Ends the client's connection to the backend (e.g. when the backend's licence is not valid). */
object DisconnectHelper {
  private val logger = Logger.getInstance(DisconnectHelper::class.java)

  fun forceDisconnect() {
    logger.warn("Forced disconnect from the backend")
  }
}
