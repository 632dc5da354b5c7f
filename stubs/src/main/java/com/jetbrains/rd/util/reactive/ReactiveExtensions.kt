// Stand-in for the host's API: rd reactive helpers (fire a unit signal, advise once, put for a lifetime).
@file:JvmName("ReactiveExtensionsKt")
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun Signal<Unit>.fire() = fire(Unit)

/** Hands the first value set (or the one already there) to the handler, and only that one. */
fun <T : Any> IOptProperty<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { value ->
    if (once.isAlive) {
      once.terminate()
      handler(value)
    }
  }
}

fun <T : Any> IOptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default
