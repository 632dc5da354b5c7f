package com.jetbrains.thinclient.connect

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Watches the connection details while the reconnect loop tries to connect: each time the link moves away from the
 * one the loop started with, logs it (the loop's next attempt takes the new link).
 */
internal suspend fun ReconnectLoop.connectionWatcher(initialConnectionDetails: ConnectionDetails, loopScope: CoroutineScope) {
  var current = initialConnectionDetails
  while (true) {
    val changed = stateFlow.first { it != current }
    Logger.getInstance(ReconnectLoop::class.java).info("Connection target changed from ${current.uri()} to ${changed.uri()}")
    current = changed
  }
}
