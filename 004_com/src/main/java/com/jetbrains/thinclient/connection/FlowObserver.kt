package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/** Observes the client's link state: hands out the backend session opened for the link the state names. */
internal object FlowObserver {
  private val sessions = ConcurrentHashMap<URI, Session>()

  /** Keeps the session opened for [url] while [lifetime] lives. */
  fun register(lifetime: Lifetime, url: URI, session: Session) {
    sessions[url] = session
    lifetime.onTermination { sessions.remove(url, session) }
  }

  /** Waits, while [lifetime] lives, until a session is open for the link [stateFlow] names, and returns it. */
  suspend fun observe(lifetime: Lifetime, scope: CoroutineScope, stateFlow: StateFlow<ClientState>): Session {
    if (!lifetime.isAlive) throw java.util.concurrent.CancellationException("lifetime is terminated")
    return stateFlow.mapNotNull { sessions[it.url] }.first()
  }
}
