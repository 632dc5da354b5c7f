package com.jetbrains.thinclient.connection

import java.net.URI
import kotlinx.coroutines.flow.FlowCollector

/** The link the client connects with. */
data class ClientState(val url: URI) {
    fun uri(): URI = url
}

/** Collects the connection states handed to a client. */
internal class ClientStateCollector(private val client: ClientState) : FlowCollector<ClientState> {
    override suspend fun emit(value: ClientState) {}
}
