package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.events.ThinClientEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collects the thin client's events for a connection. */
internal class ConnectionCollector(private val target: ThinClientConnection) : FlowCollector<ThinClientEvent> {
  override suspend fun emit(value: ThinClientEvent) {}
}
