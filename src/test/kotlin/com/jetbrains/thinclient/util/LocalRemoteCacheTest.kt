package com.jetbrains.thinclient.util

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.DataExternalizer
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import host.Main
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput

class LocalRemoteCacheTest {
  private object Utf : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(`in`: DataInput): String = `in`.readUTF()
  }

  @Test
  fun jobWritesThroughAndRefillsFromRemote() {
    val out = Main.run("thin-cache", "a=1", "b=2", "-b").toString().lines()
    assertEquals(listOf("local: a=1", "remote: a=1", "read through: a=1, b=null", "reopened: a=1"), out)
  }

  @Test
  fun localMissFallsBackToRemoteAndRemoveDropsBoth() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val remote = InMemoryPersistentManagedCache<String, String>(scope)
    val bytes = object : com.intellij.util.io.cache.ManagedCache<ByteArray, ByteArray> {
      override suspend fun put(key: ByteArray, value: ByteArray) = remote.put(String(key), String(value))
      override suspend fun get(key: ByteArray) = remote.get(String(key))?.toByteArray()
      override suspend fun remove(key: ByteArray) = remote.remove(String(key))
      override suspend fun entries() = kotlinx.coroutines.flow.emptyFlow<Pair<ByteArray, ByteArray>>()
    }
    val first = LocalRemoteCache(InMemoryPersistentManagedCache<String, String>(scope), bytes, Utf, Utf, scope)
    first.put("k", "v")
    val second = LocalRemoteCache(InMemoryPersistentManagedCache<String, String>(scope), bytes, Utf, Utf, scope)
    assertEquals("v", second.get("k"))
    first.remove("k")
    assertNull(second.get("k"))
    assertNull(first.get("k"))
    scope.cancel()
  }

  @Test
  fun lowMemoryClearsInMemoryCache() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val cache = InMemoryPersistentManagedCache<String, String>(scope)
    delay(200)
    cache.put("k", "v")
    LowMemoryWatcher.onLowMemorySignalReceived()
    repeat(50) { if (cache.get("k") != null) delay(20) }
    assertNull(cache.get("k"))
    assertEquals(0, cache.entries().toList().size)
    scope.cancel()
  }
}
