package com.jetbrains.cidr.cpp.cmake

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeProjectFixtureTest {
  @Test
  fun fixtureLoadsTheCopiedProjectWithCMakeThenBuildsAndCleansATarget(@TempDir dir: Path) {
    val project = Files.createDirectories(dir.resolve("projects/hello"))
    Files.writeString(project.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(hello CXX)\nadd_executable(app m.cpp)\n")
    Files.writeString(project.resolve("m.cpp"), "int main() { return 0; }\n")
    val out = Main.run("cmake-project-fixture", dir.toString(), "hello", "app").toString()
    assertTrue(out.startsWith("project: hello\nmodel targets: app\nDebug generation directory: cmake-build-debug\nCMake errors: none\n"), out)
    assertTrue(out.contains("built app: [100%] Built target app\nproduct app exists: true\nafter clean: product exists: false"), out)
  }

  @Test
  fun cmakeErrorsFailTheFixturesCheckOfTheOpenedProject(@TempDir dir: Path) {
    val project = Files.createDirectories(dir.resolve("projects/broken"))
    Files.writeString(project.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(broken NONE)\nmessage(FATAL_ERROR \"no way\")\n")
    val out = Main.run("cmake-project-fixture", dir.toString(), "broken").toString()
    assertTrue(out.startsWith("the fixture's check of the opened project failed: CMake Error at CMakeLists.txt:3 (message):"), out)
  }
}
