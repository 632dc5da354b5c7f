package com.jetbrains.cidr.cpp.execution

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeBeforeRunTaskProviderMixinTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun jobBuildsTheTargetInTheProfileAndShowsWhatStopsIt() {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(b C)\nadd_executable(app main.c)\n")
    Files.writeString(dir.resolve("main.c"), "int main(void) { return 0; }\n")
    val out = Main.run("cmake-before-run", dir.toString(), "app").toString()
    assertTrue(out.startsWith("building app [Debug] before running app (session 1)\n"), out)
    assertTrue(out.endsWith("result: true\nproduct app: built"), out)
    assertTrue(Main.run("cmake-before-run", dir.toString(), "app", "Release").toString()
                 .endsWith("Error running 'app': Target has no configuration in CMake profile 'Release'\nresult: false"))
    assertTrue(Main.run("cmake-before-run", dir.toString(), "x").toString()
                 .endsWith("Error running 'x': Target is not specified or not found in the CMake project\nresult: false"))
  }
}
