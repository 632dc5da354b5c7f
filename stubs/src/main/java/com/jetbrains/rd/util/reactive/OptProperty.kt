// Stand-in for the host's API: an observable value that has none until first set; handlers see each value set.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface IOptProperty<T : Any> {
  val valueOrNull: T?
  val value: T get() = valueOrNull ?: throw IllegalStateException("property has no value")
  fun set(newValue: T)
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

class OptProperty<T : Any> : IOptProperty<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  @Volatile
  override var valueOrNull: T? = null
    private set

  override fun set(newValue: T) {
    valueOrNull = newValue
    handlers.forEach { it(newValue) }
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    valueOrNull?.let(handler)
  }
}
