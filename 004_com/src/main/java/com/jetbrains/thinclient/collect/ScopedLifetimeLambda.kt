package com.jetbrains.thinclient.collect

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.ClientState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

// Runs the state collector in a new scope whose lifetime is terminated when the scope ends.
internal class ScopedLifetimeLambda(
    private val flow: StateFlow<ClientState>,
    private val session: ClientSession,
) {
    suspend fun invoke() {
        val lifetimeDefinition = LifetimeDefinition()
        try {
            coroutineScope { collectState(lifetimeDefinition.lifetime, flow, session, this) }
        } finally {
            lifetimeDefinition.terminate()
        }
    }
}
