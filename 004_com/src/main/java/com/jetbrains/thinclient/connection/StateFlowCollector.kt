package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.StateFlow

internal class StateFlowCollector(private val flow: StateFlow<ClientState>, private val client: ClientState) {

    // Hands every emitted state to the client; collecting a StateFlow never completes.
    suspend fun collect() {
        flow.collect(ClientStateCollector(client))
    }

}
