package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.events.ThinClientEvent
import kotlinx.coroutines.flow.FlowCollector

/** Collects the thin client's events for a connection: keeps every event seen. */
internal class ConnectionCollector(private val target: ThinClientConnection) : FlowCollector<ThinClientEvent> {
  val seen = mutableListOf<ThinClientEvent>()

  override suspend fun emit(value: ThinClientEvent) {
    seen.add(value)
  }
}
