/*
 * Presents a typed local cache and a byte-keyed remote cache as one ManagedCache. Writes and
 * removals go to both, with keys and values serialized through the given DataExternalizers, while
 * reads try the local cache first and fall back to decoding remote bytes. Enumeration only sees
 * the local cache, which the constructor starts filling from remote entries in the background.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocalRemoteCache<K : Any, V : Any>(internal val localCache: ManagedCache<K, V>, private val remoteCache: ManagedCache<ByteArray, ByteArray>, private val keySerializer: DataExternalizer<K>, private val valueSerializer: DataExternalizer<V>, coroutineScope: CoroutineScope) : ManagedCache<K, V> {
  override suspend fun entries() = localCache.entries()

  override suspend fun put(key: K, value: V) {
    localCache.put(key, value)
    remoteCache.put(toBytes(key), valueToBytes(value))
  }

  override suspend fun get(key: K): V? {
    val localValue = localCache.get(key)
    if (localValue != null) return localValue
    // A remote hit is decoded and returned, but this method does not copy it into localCache.
    val bytes = remoteCache.get(toBytes(key)) ?: return null
    return valueFromBytes(bytes)
  }

  override suspend fun remove(key: K) {
    localCache.remove(key)
    remoteCache.remove(toBytes(key))
  }

  private fun toBytes(key: K) = key.getBytes(keySerializer)

  internal fun keyFromBytes(bytes: ByteArray): K {
    return keySerializer.read(DataInputStream(bytes.inputStream()))
  }

  internal fun valueFromBytes(bytes: ByteArray): V {
    return valueSerializer.read(DataInputStream(bytes.inputStream()))
  }

  private fun valueToBytes(value: V) = value.getBytes(valueSerializer)

  /**
   * Each call writes into a new ByteArrayOutputStream, so remote entries are addressed by exactly
   * the bytes keySerializer produces.
   */
  private fun <T> T.getBytes(serializer: DataExternalizer<T>): ByteArray {
    return ByteArrayOutputStream()
      .also { serializer.save(DataOutputStream(it), this) }
      .toByteArray()
  }

  init {
    // Feed entries of the remote cache into the local one in the background
    coroutineScope.launch {
      remoteCache.entries().collect(LocalRemoteCacheClosure1x1(this@LocalRemoteCache))
    }
  }
}
