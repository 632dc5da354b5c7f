// Stand-in for the host's API: an entry put into a map for as long as a lifetime lives.
@file:JvmName("MapExtensionsKt")
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <K, V> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  if (!lifetime.isAlive) return
  put(key, value)
  lifetime.onTermination { remove(key, value) }
}

/** Adds the value for as long as the lifetime lives (once, however often added). */
fun <T> MutableList<T>.addUnique(lifetime: Lifetime, value: T) {
  if (!lifetime.isAlive || contains(value)) return
  add(value)
  lifetime.onTermination { remove(value) }
}
