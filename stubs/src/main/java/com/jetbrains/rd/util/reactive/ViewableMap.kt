// Stand-in for the absent IDE host: maps and sets that tell their listeners of every change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface IViewableMap<K : Any, V : Any> : MutableMap<K, V> {
  class Event<K, V>(val key: K, val newValueOpt: V?)

  /** Tells the handler of every entry now held, then of each change, for as long as the lifetime lives. */
  fun advise(lifetime: Lifetime, handler: (Event<K, V>) -> Unit)
}

open class ViewableMap<K : Any, V : Any>(private val storage: MutableMap<K, V> = LinkedHashMap()) :
  IViewableMap<K, V>, MutableMap<K, V> by storage {
  private val listeners = CopyOnWriteArrayList<(IViewableMap.Event<K, V>) -> Unit>()

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    for ((key, value) in storage.entries.toList()) handler(IViewableMap.Event(key, value))
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }

  /** As [advise]; the handler runs on the thread that makes the change. */
  fun adviseOn(lifetime: Lifetime, @Suppress("UNUSED_PARAMETER") scheduler: Any, handler: (IViewableMap.Event<K, V>) -> Unit) =
    advise(lifetime, handler)

  protected open fun fire(event: IViewableMap.Event<K, V>) {
    for (listener in listeners) listener(event)
  }

  override fun put(key: K, value: V): V? {
    val old = storage.put(key, value)
    if (old != value) fire(IViewableMap.Event(key, value))
    return old
  }

  override fun putAll(from: Map<out K, V>) {
    for ((key, value) in from) put(key, value)
  }

  override fun remove(key: K): V? {
    val old = storage.remove(key)
    if (old != null) fire(IViewableMap.Event(key, null))
    return old
  }

  override fun clear() {
    for (key in storage.keys.toList()) remove(key)
  }

  /** Gives each entry, now and later, a lifetime that ends when its key is removed or set anew. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val entryLifetimes = HashMap<K, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    advise(lifetime) { event ->
      entryLifetimes.remove(event.key)?.terminate()
      val value = event.newValueOpt ?: return@advise
      val nested = lifetime.createNested().also { entryLifetimes[event.key] = it }
      handler(nested, event.key, value)
    }
  }
}

open class ViewableSet<T : Any>(private val storage: MutableSet<T> = LinkedHashSet()) : MutableSet<T> by storage {
  private val views = CopyOnWriteArrayList<(T) -> Unit>()
  private val lifetimes = HashMap<T, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
  private val parents = CopyOnWriteArrayList<Pair<Lifetime, (Lifetime, T) -> Unit>>()

  /** Tells the handler of every element held now and added later. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    for (element in storage.toList()) handler(element)
    views.add(handler)
    lifetime.onTermination { views.remove(handler) }
  }

  /** Gives each element, now and later, a lifetime that ends when the element leaves the set. */
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    val entry = lifetime to handler
    parents.add(entry)
    lifetime.onTermination { parents.remove(entry) }
    for (element in storage.toList()) handler(elementLifetime(lifetime, element), element)
  }

  private fun elementLifetime(parent: Lifetime, element: T): Lifetime {
    val nested = parent.createNested()
    lifetimes.getOrPut(element) { Lifetime.Eternal.createNested() }.onTermination { nested.terminate() }
    return nested
  }

  override fun add(element: T): Boolean {
    if (!storage.add(element)) return false
    for ((lifetime, handler) in parents) handler(elementLifetime(lifetime, element), element)
    for (view in views) view(element)
    return true
  }

  override fun remove(element: T): Boolean {
    if (!storage.remove(element)) return false
    lifetimes.remove(element)?.terminate()
    return true
  }
}
