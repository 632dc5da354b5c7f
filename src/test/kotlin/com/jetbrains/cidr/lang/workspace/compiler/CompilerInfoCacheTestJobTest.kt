package com.jetbrains.cidr.lang.workspace.compiler

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CompilerInfoCacheTestJobTest {
  @Test
  fun compilerInfoTestAsksTheCacheAboutTheTestGcc(@TempDir dir: Path) {
    Files.createDirectories(dir.resolve("projects/empty"))
    val lines = Main.run("compiler-info-test", dir.toString(), "gcc", "-O2").toString().lines()
    assertEquals(listOf("cache's answer for C++ [-O2]: Result", "testCompilerInfo: passed", "of 1: passed 1, failed 0, skipped 0"), lines.drop(1))
  }
}
