package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.StateFlow

/** Observes the client's link state: hands out the backend session opened for the link the state names. */
internal object FlowObserver {
  /** Waits, while [lifetime] lives, until a session is open for the link [stateFlow] names: no backend opens one here. */
  suspend fun observe(lifetime: Lifetime, scope: CoroutineScope, stateFlow: StateFlow<ClientState>): Session {
    if (!lifetime.isAlive) throw java.util.concurrent.CancellationException("lifetime is terminated")
    awaitCancellation()
  }
}
