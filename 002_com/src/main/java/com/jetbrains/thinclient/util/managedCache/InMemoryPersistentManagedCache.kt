/*
 * Keeps cache entries in the in-memory map, with every access serialized through one coroutine
 * mutex. Low-memory notifications are pushed into a shared flow, which a coroutine in the given
 * scope debounces and hands to the closure object, and the listener is stopped when that scope's
 * job completes.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("UNCHECKED_CAST")
internal class InMemoryPersistentManagedCache<K, V>(scope: CoroutineScope) : ManagedCache<K, V> {
    internal val map = LRUCache<K, V>()
    internal val lock = Mutex()

    /**
     * Replay of one with DROP_OLDEST makes tryEmit always succeed without suspending, so a burst
     * of signals collapses into the latest one.
     */
    private val clearRequests = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        val listener = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }

        scope.launch {
            // Signals arriving within 100 ms of each other produce a single collection, and
            // collectLatest cancels an unfinished handler when a newer signal arrives.
            clearRequests.debounce { 100L }.collectLatest(InMemoryPersistentManagedCacheClosure1x2(this@InMemoryPersistentManagedCache))
        }

        // Unregisters the low-memory listener once the owning scope completes.
        scope.coroutineContext.job.invokeOnCompletion {
            listener.stop()
        }
    }

    override suspend fun put(key: K, value: V) {
        lock.withLock {
            map[key] = value
        }
    }

    override suspend fun get(key: K): V? {
        lock.withLock {
            return map[key]
        }
    }

    override suspend fun remove(key: K) {
        lock.withLock {
            map.remove(key)
        }
    }

    override suspend fun entries(): Flow<Pair<K, V>> {
        // The pairs are copied into a list while the lock is held, so collecting the returned flow
        // never holds the mutex and does not see later changes.
        val entries = lock.withLock {
            map.entries.map { it.key to it.value }
        }
        return entries.asFlow()
    }
}
