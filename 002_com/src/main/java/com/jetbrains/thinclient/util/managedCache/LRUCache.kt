package com.jetbrains.thinclient.util.managedCache

/**
 * Map that keeps at most [maxSize] entries and drops the least recently used one first.
 */
internal class LRUCache<K, V>(private val maxSize: Int = 1024) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
