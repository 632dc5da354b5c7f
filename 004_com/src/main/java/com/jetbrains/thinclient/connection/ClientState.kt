package com.jetbrains.thinclient.connection

import java.net.URI
import kotlinx.coroutines.flow.FlowCollector

/** The link the client connects with. */
data class ClientState(val url: URI) {
    fun uri(): URI = url
}

/** Collects the connection states handed to a client: keeps every state seen. */
internal class ClientStateCollector(private val client: ClientState) : FlowCollector<ClientState> {
    val seen = mutableListOf<ClientState>()
    override suspend fun emit(value: ClientState) {
        seen.add(value)
    }
}
