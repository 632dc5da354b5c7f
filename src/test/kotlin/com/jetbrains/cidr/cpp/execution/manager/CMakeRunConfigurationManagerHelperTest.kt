package com.jetbrains.cidr.cpp.execution.manager

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeRunConfigurationManagerHelperTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun jobGeneratesUncoveredTargetsAndResetsMissingProfiles() {
    Files.writeString(dir.resolve("CMakeLists.txt"),
                      "cmake_minimum_required(VERSION 3.10)\nproject(r NONE)\nadd_custom_target(a)\nadd_custom_target(b)\n")
    val p = dir.fileName
    val out = Main.run("cmake-run-configs", dir.toString(), "mine:a:Gone", "all:*:Gone", "kept:a:Debug").toString()
    assertTrue(out.startsWith("run configurations after loading:\n  mine: $p/a | Gone\n  all: $p/null | Gone (all targets)\n" +
                              "  kept: $p/a | Debug\n  b: r/b | Debug\n"), out)
    assertTrue(out.endsWith("  mine: r/a | Debug\n  all: null/null | Debug (all targets)\n  kept: $p/a | Debug\nchanged: mine, all"), out)
  }
}
