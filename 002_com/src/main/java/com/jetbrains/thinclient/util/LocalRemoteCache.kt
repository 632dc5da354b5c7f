/*
 * Gives typed access to a local ManagedCache and mirrors every put and remove into a byte-keyed
 * remote cache, converting keys and values through the two DataExternalizers. Construction
 * launches a coroutine that copies remote entries into the local cache, so entries() can lack
 * remote data until that copy ends.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Local cache that writes through to a serialized remote cache and falls back to it on local misses.
 */
class LocalRemoteCache<K, V>(
    private val localCache: ManagedCache<K, V>,
    private val remoteCache: ManagedCache<ByteArray, ByteArray>,
    private val keySerializer: DataExternalizer<K>,
    private val valueSerializer: DataExternalizer<V>,
    coroutineScope: CoroutineScope
) : ManagedCache<K, V> {
    init {
        // Fill the local cache with the entries already stored remotely
        coroutineScope.launch {
            // Remote pairs are decoded with the same externalizers used when writing, so their
            // byte formats must match.
            remoteCache.entries().collect { (key, value) ->
                localCache.put(keyFromBytes(key), valueFromBytes(value))
            }
        }
    }

    override suspend fun entries(): Flow<Pair<K, V>> {
        // Only local entries are listed; remote-only keys show up after the startup copy has put
        // them.
        return localCache.entries()
    }

    override suspend fun put(key: K, value: V) {
        // The local write comes first, so if the remote put throws, only the local cache holds the
        // value.
        localCache.put(key, value)
        remoteCache.put(key.toBytes(), valueToBytes(value))
    }

    override suspend fun get(key: K): V? {
        // A remote hit is decoded and returned but not written into the local cache.
        return localCache.get(key) ?: remoteCache.get(key.toBytes())?.let { valueFromBytes(it) }
    }

    override suspend fun remove(key: K) {
        localCache.remove(key)
        remoteCache.remove(key.toBytes())
    }

    private fun K.toBytes() = getBytes(this, keySerializer)

    internal fun keyFromBytes(bytes: ByteArray): K {
        val stream = DataInputStream(ByteArrayInputStream(bytes))
        return keySerializer.read(stream)
    }

    internal fun valueFromBytes(bytes: ByteArray): V {
        val stream = DataInputStream(ByteArrayInputStream(bytes))
        return valueSerializer.read(stream)
    }

    private fun valueToBytes(value: V) = getBytes(value, valueSerializer)

    /**
     * Remote lookups match only if equal keys serialize to identical bytes.
     */
    private fun <T> getBytes(data: T, serializer: DataExternalizer<T>): ByteArray {
        val stream = ByteArrayOutputStream()
        serializer.save(DataOutputStream(stream), data)
        return stream.toByteArray()
    }
}
