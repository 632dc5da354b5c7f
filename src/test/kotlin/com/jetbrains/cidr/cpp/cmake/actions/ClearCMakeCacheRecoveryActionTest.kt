package com.jetbrains.cidr.cpp.cmake.actions

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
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
    // a directory with no CMake project: the host loads no CMake workspace there
    val plain = Files.createDirectory(dir.resolve("plain"))
    val plainOut = Main.run("cmake-reset-cache", plain.toString()).toString()
    assertTrue(plainOut.endsWith("applies before load: false\napplies after load: false"), plainOut)
  }
}

class CMakeActionsUtilTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun newTargetJobSkipsNamesTheProjectsCMakeFilesTakeButNotCommentedOnes() {
    Files.createDirectories(dir.resolve("sub"))
    Files.writeString(dir.resolve("CMakeLists.txt"),
                      "cmake_minimum_required(VERSION 3.10)\nproject(p NONE)\nadd_custom_target(untitled)\n# add_custom_target(untitled2)\nadd_subdirectory(sub)\n")
    Files.writeString(dir.resolve("sub/CMakeLists.txt"), "ADD_CUSTOM_TARGET(\"untitled1\" COMMAND echo (x))\n")
    val out = Main.run("cmake-new-target", dir.toString()).toString()
    assertTrue(out.startsWith("can create CMakeLists.txt: false\n'CMake' menu shown: true, action shown: false\n"), out)
    assertTrue(out.contains("after load: can create CMakeLists.txt: false, menu shown: true, action shown: true"), out)
    assertTrue(out.endsWith("new target name: untitled2"), out)
  }

  @Test
  fun targetNamesAreNumberedPastTheTakenOnes() {
    assertEquals("untitled", generateCMakeTargetName(setOf("app")))
    assertEquals("untitled3", generateCMakeTargetName(setOf("untitled", "untitled1", "untitled2")))
  }
}
