/*
 * Observes a client state flow within a lifetime, writes the session fingerprint, then connects
 * and suspends until cancelled.
 */
package com.jetbrains.thinclient.collect

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.ClientState
import com.jetbrains.thinclient.connection.FlowObserver
import com.jetbrains.thinclient.connection.ThinClientConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.StateFlow

/**
 * The observer from FlowObserver.observe is the receiver of the body, so unqualified names resolve
 * against it.
 */
internal suspend fun collectState(
    lifetime: Lifetime,
    stateFlow: StateFlow<ClientState>,
    clientSession: ClientSession,
    scope: CoroutineScope
): Unit = with(
    FlowObserver.observe(
        lifetime,
        scope,
        stateFlow
    )
) {
    // Runs before connectAndRun, so the fingerprint is written before the connection starts.
    ClientSession.writeFingerprint(clientSession, strings.returnURI)
    // Never returns normally.
    ThinClientConnector.connectAndRun(this) { awaitCancellation() }
}
