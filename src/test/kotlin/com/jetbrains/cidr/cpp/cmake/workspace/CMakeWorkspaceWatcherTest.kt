package com.jetbrains.cidr.cpp.cmake.workspace

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeWorkspaceWatcherTest {
  @Test
  fun onlyChangedCommandsNeedAReload(@TempDir dir: Path) {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(w NONE)\ninclude(extra.cmake OPTIONAL)\n")
    Files.writeString(dir.resolve("extra.cmake"), "set(X 1)\n")
    val out = Main.run("cmake-watch", dir.toString(), "doc:# a comment", "doc:add_custom_target(a)", "check", "doc:add_custom_target(b",
                       "touch", "disk:add_custom_target(c)", "check", "check", "delete:extra.cmake", "check").toString()
    assertEquals("""
      watched: CMakeLists.txt
      watched: extra.cmake
      doc:# a comment: needs reload false, reloads 0
      doc:add_custom_target(a): needs reload true, reloads 0
      check: needs reload false, reloads 1
      doc:add_custom_target(b: needs reload false, reloads 1
      touch: needs reload false, reloads 1
      disk:add_custom_target(c): needs reload true, reloads 1
      check: needs reload false, reloads 2
      check: needs reload false, reloads 2
      delete:extra.cmake: needs reload false, reloads 2
      check: needs reload false, reloads 3""".trimIndent(), out)
  }
}
