// Stand-in for the absent IDE host: an observable value.
package com.jetbrains.rd.util.reactive

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.awaitClose

interface IPropertyView<T> {
  val value: T
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T

  fun set(newValue: T) {
    value = newValue
  }
}

open class Property<T>(initial: T) : IProperty<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  @Volatile
  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      for (listener in listeners) listener(newValue)
    }

  fun advise(listener: (T) -> Unit) {
    listeners.add(listener)
    listener(value)
  }

  /** The values as a flow: the current one, then each change. */
  fun asFlow(): kotlinx.coroutines.flow.Flow<T> = kotlinx.coroutines.flow.callbackFlow {
    val listener: (T) -> Unit = { trySend(it) }
    advise(listener)
    awaitClose { listeners.remove(listener) }
  }

  /** Calls the handler with each value and a lifetime that ends when the value changes (or the lifetime ends). */
  fun view(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (com.jetbrains.rd.util.lifetime.Lifetime, T) -> Unit) {
    val valueLifetimes = com.jetbrains.rd.util.lifetime.SequentialLifetimes(lifetime)
    advise(lifetime) { handler(valueLifetimes.next(), it) }
  }

  /** Like advise, until the lifetime ends. */
  fun advise(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (T) -> Any?) {
    val listener: (T) -> Unit = { handler(it) }
    lifetime.onTermination { listeners.remove(listener) }
    advise(listener)
  }
}
