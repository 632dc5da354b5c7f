// Stand-in for the absent IDE host: a lifetime that runs its termination actions once, nested ones first.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class Lifetime internal constructor() {
  private val actions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    internal set

  /** A scope whose coroutines are cancelled when the lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  fun onTermination(action: () -> Unit) {
    if (isAlive) actions.add(action) else action()
  }

  /** Runs the action only while the lifetime lives. */
  fun executeIfAlive(action: () -> Unit) {
    if (isAlive) action()
  }

  /** Runs the opening action while the lifetime lives, and the closing one when it ends. */
  fun bracketIfAlive(opening: () -> Unit, closing: () -> Unit) {
    if (!isAlive) return
    opening()
    onTermination(closing)
  }

  /** Opens a resource while the lifetime lives and closes it when the lifetime ends; null when the lifetime ended. */
  fun <T> bracketIfAliveEx(opening: () -> T, closing: (T) -> Unit): T? {
    if (!isAlive) return null
    val value = opening()
    onTermination { closing(value) }
    return value
  }

  /** Opens a resource while the lifetime lives and closes it when the lifetime ends; a terminated lifetime throws. */
  fun <T> bracketOrThrow(opening: () -> T, closing: () -> Unit): T {
    if (!isAlive) throw java.util.concurrent.CancellationException("lifetime is terminated")
    val value = opening()
    onTermination(closing)
    return value
  }

  fun createNested(): LifetimeDefinition {
    val nested = LifetimeDefinition()
    onTermination { nested.terminate() }
    return nested
  }

  internal fun terminateNow() {
    if (!isAlive) return
    isAlive = false
    for (action in actions.reversed()) action()
    actions.clear()
  }

  companion object {
    val Eternal: Lifetime = LifetimeDefinition()
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime get() = this

  fun terminate() = terminateNow()
}

/** Hands out one nested lifetime at a time: taking the next one ends the previous. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  @Synchronized
  fun next(): LifetimeDefinition {
    current?.terminate()
    return parent.createNested().also { current = it }
  }
}

/** The lifetime's own flag, as the host's extension names it. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive

val Lifetime.isNotAlive: Boolean get() = !isAlive
