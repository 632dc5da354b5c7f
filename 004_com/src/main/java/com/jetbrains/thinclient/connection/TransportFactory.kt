package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.A.Transport
import com.intellij.platform.split.connection.A.Wire
import com.jetbrains.rd.util.lifetime.Lifetime

/** Opens the transport to the backend a client state links to: one wire to the link's host, closed when the lifetime ends. */
internal object TransportFactory {
  suspend fun connect(lifetime: Lifetime, state: ClientState, existing: Transport?): Transport {
    val transport = existing ?: Transport(listOf(Wire(state.uri().authority ?: state.uri().toString())))
    lifetime.onTermination { transport.A().forEach { it.A().m() } }
    return transport
  }
}
