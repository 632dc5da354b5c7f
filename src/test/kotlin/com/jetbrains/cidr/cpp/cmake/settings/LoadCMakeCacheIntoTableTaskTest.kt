package com.jetbrains.cidr.cpp.cmake.settings

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class LoadCMakeCacheIntoTableTaskTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun jobLoadsTheProfilesCacheAndMarksAdvancedVariables() {
    Files.writeString(dir.resolve("CMakeLists.txt"),
                      "cmake_minimum_required(VERSION 3.10)\nproject(m NONE)\nset(PLAIN a CACHE STRING \"\")\nset(HIDDEN b CACHE STRING \"\")\nmark_as_advanced(HIDDEN)\n")
    val out = Main.run("cmake-cache-table", dir.toString(), "--all").toString()
    assertTrue(out.startsWith("Reading CMakeCache.txt: "), out)
    assertTrue(out.contains("\nPLAIN:STRING=a\n") && out.contains("\nHIDDEN:STRING=b (advanced)\n"), out)
    assertEquals("Reading CMakeCache.txt: 0 variables, 0 advanced", Main.run("cmake-cache-table", dir.toString(), "NoSuchProfile").toString())
  }
}
