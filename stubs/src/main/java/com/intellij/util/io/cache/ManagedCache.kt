// Stand-in for the absent IDE host: a key-value cache with suspending access.
package com.intellij.util.io.cache

import kotlinx.coroutines.flow.Flow

interface ManagedCache<K, V> {
  suspend fun put(key: K, value: V)

  suspend fun get(key: K): V?

  suspend fun remove(key: K)

  suspend fun entries(): Flow<Pair<K, V>>
}
