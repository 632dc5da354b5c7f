package com.jetbrains.cidr.cpp.toolchains.docker.host

import com.intellij.util.PathMappingSettings
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DockerHostTest {
  @Test
  fun hostLocalMapsContainerPathsThroughBindings() {
    val out = Main.run("docker-host-local", "acct", "img:1", "/home/u/p=/src", "via:C:/p=/home/u/p", "/src/a/b.cpp", "/usr/include").toString()
    assertTrue(out.contains("host id: Docker null acct-img:1"), out)
    assertTrue(out.contains("/src/a/b.cpp -> /home/u/p/a/b.cpp\n"), out)
    assertTrue(out.contains("/src/a/b.cpp -> C:/p/a/b.cpp (via)"), out)
    assertTrue(out.contains("/usr/include -> /usr/include"), out)
  }

  @Test
  fun usageCollectorLogsConnectionType() {
    val out = Main.run("docker-runtime-usage", "DockerSshConnectionConfigurator", "none").toString()
    assertEquals("cidr.docker.runtime.usage: created {type=SSH}\ncidr.docker.runtime.usage: created {type=DEFAULT}", out)
  }

  private fun mapper(local: String, remote: String) = PathMappingSettings().apply { add(local, remote) }

  @Test
  fun chainedMapperConvertsThroughBothMappers() {
    // local -> wsl -> container
    val chained = ChainedMapper(mapper("C:/p", "/mnt/c/p"), mapper("/mnt/c/p", "/src"))
    assertEquals("/src/x.cpp", chained.convertToRemote("C:/p/x.cpp"))
    assertEquals("C:/p/x.cpp", chained.convertToLocal("/src/x.cpp"))
    assertEquals(listOf("/src/a", "/src/b"), chained.convertToRemote(listOf("C:/p/a", "C:/p/b")))
    assertTrue(chained.canReplaceLocal("C:/p/x.cpp"))
    assertTrue(chained.canReplaceRemote("/src/x.cpp"))
  }

  @Test
  fun chainedMapperReplaceRules() {
    // the first mapper knows the path but the second cannot map its result: only the second mapper alone may answer
    val chained = ChainedMapper(mapper("/l", "/w"), mapper("/other", "/src"))
    assertFalse(chained.canReplaceLocal("/l/x"))
    assertTrue(chained.canReplaceLocal("/other/x"))
    assertFalse(chained.canReplaceRemote("/none/x"))
    assertTrue(chained.canReplaceRemote("/w/x"))
    assertTrue(ChainedMapper(PathMappingSettings(), PathMappingSettings()).isEmpty)
    assertFalse(ChainedMapper(mapper("/l", "/w"), PathMappingSettings()).isEmpty)
    assertFalse(chained.isEmpty)
  }
}
