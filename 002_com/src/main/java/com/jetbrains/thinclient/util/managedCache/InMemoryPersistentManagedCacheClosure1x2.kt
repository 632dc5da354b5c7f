package com.jetbrains.thinclient.util.managedCache

import kotlinx.coroutines.sync.withLock

/**
 * Empties the cache when the memory watcher asked for it.
 */
internal class InMemoryPersistentManagedCacheClosure1x2<K, V>(
    private val cache: InMemoryPersistentManagedCache<K, V>
) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        cache.lock.withLock {
            cache.map.clear()
        }
    }
}
