package com.jetbrains.cidr.cpp.cmake.workspace

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeToolWindowTest {
  @Test
  fun toolWindowTurnsAvailableOnceTheProjectLoads(@TempDir dir: Path) {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(tw NONE)\n")
    val out = Main.run("cmake-tool-window", dir.toString()).toString()
    assertEquals("""
      registered: CMake, available false, tabs 1
      reloading: icon active true
      loaded: available true, icon active false
      may take focus (no Terminal): true
      may take focus (Terminal inactive): true
      may take focus (Terminal active): false""".trimIndent(), out)
  }
}
