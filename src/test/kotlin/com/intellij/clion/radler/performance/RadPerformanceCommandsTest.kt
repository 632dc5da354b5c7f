package com.intellij.clion.radler.performance

import com.intellij.clion.radler.core.protocol.RadCacheState
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.performancePlugin.PlaybackContext
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rider.model.RadCacheStateModel
import host.Main
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RadPerformanceCommandsTest {
  @Test
  fun `waits for ready symbols`() {
    assertEquals("symbols ready for 50ms", Main.run("perf-wait-symbols", "50"))
  }

  @Test
  fun `indexing metrics summary`() {
    val out = Main.run("perf-indexing-metrics", "10", "500", "20", "parse=1500", "resolve=700").toString()
    assertTrue(out.startsWith("Processed 10 (10) files using"), out)
    assertTrue("Total time: 2s\n" in out, out)
    assertTrue("Resolved 480 refs, failed to resolve 20 refs\n" in out, out)
    assertTrue("parse took 1500ms\nresolve took 700ms\n" in out, out)
  }

  @Test
  fun `waiting starts over when the symbols stop being ready`() {
    val project = object : Project {
      override fun getName() = "p"
      override fun getBasePath() = null
    }
    val model = RadCacheStateModel().apply { cacheReady.set(true); symbolsLoaded.set(true) }
    val lifetime = LifetimeDefinition()
    try {
      RadCacheState.RadCacheStateExtListener().extensionCreated(lifetime, object : ClientProjectSession {
        override fun getProject() = project
      }, model)
      Thread {
        Thread.sleep(100)
        model.symbolsLoaded.set(false)
        Thread.sleep(200)
        model.symbolsLoaded.set(true)
      }.start()
      val start = System.currentTimeMillis()
      runBlocking { RadWaitForSymbolsCommand("%waitForSymbols 200", 1).execute(PlaybackContext(project)) }
      assertTrue(System.currentTimeMillis() - start >= 500)
      assertTrue(RadCacheState.getInstance(project).isReady)
    }
    finally {
      lifetime.terminate()
    }
  }
}
