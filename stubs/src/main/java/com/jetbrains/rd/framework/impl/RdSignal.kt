// Stand-in for the absent IDE host: a protocol signal the backend fires.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class RdSignal<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }

  fun fire(value: T) {
    for (listener in listeners) listener(value)
  }
}
