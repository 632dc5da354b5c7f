package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connect.state.ConnectionStates

private val LOG = Logger.getInstance("#com.jetbrains.thinclient.connection.WireStateWatch")

/** While reconnecting from [initialState]: logs each state the connection goes through, until the watch is cancelled. */
internal suspend fun watchWireState(initialState: ClientState) {
  ConnectionStates.current.collect { kind -> LOG.info("${initialState.uri()}: $kind") }
}
