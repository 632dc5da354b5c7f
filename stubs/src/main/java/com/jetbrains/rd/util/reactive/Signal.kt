// Stand-in for the absent IDE host: a signal that hands each fired value to its handlers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.CopyOnWriteArrayList

class Signal<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  fun fire(value: T) = handlers.forEach { it(value) }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }

  /** The values fired from now on, as a flow. */
  fun asFlow(): Flow<T> = callbackFlow {
    val lifetime = LifetimeDefinition()
    advise(lifetime) { trySend(it) }
    awaitClose { lifetime.terminate() }
  }
}
