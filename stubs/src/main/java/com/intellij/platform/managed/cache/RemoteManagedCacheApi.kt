// Stand-in for the host's API: the backend's managed caches, kept by cache id (in memory here); a cache opened with
// another serialization version starts empty.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  private val caches = ConcurrentHashMap<CacheId, ConcurrentHashMap<ByteBuffer, ByteArray>>()
  private val versions = ConcurrentHashMap<CacheId, Int>()

  suspend fun createCacheAndProvideEntries(id: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> {
    if (versions.put(id, params.serDeVersion) != params.serDeVersion) caches[id] = ConcurrentHashMap()
    return caches.getValue(id).entries.map { it.key.array() to it.value }.asFlow()
  }

  suspend fun put(id: CacheId, key: ByteArray, value: ByteArray?) {
    val cache = caches.getOrPut(id) { ConcurrentHashMap() }
    if (value == null) cache.remove(ByteBuffer.wrap(key)) else cache[ByteBuffer.wrap(key)] = value
  }

  suspend fun get(id: CacheId, key: ByteArray): ByteArray? = caches[id]?.get(ByteBuffer.wrap(key))

  /** The caches the backend holds. */
  val cacheIds: Set<CacheId> get() = caches.keys

  companion object {
    private val instance = RemoteManagedCacheApi()
    fun getInstance(): RemoteManagedCacheApi = instance
  }
}
