package com.jetbrains.cidr.cpp.cmake.actions

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class ClearCMakeCacheRecoveryActionTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun resetCacheJobAppliesOnlyToALoadedProjectAndRegeneratesTheCache() {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(p NONE)\n")
    val out = Main.run("cmake-reset-cache", dir.toString()).toString()
    assertTrue(out.contains("applies before load: false\napplies after load: true\nresult: problems []"), out)
    assertTrue(out.endsWith("cmake-build-debug/CMakeCache.txt: regenerated"), out)
  }
}
