package com.jetbrains.cmake

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CMakeCodeInsightTestJobTest {
  @Test
  fun cmakeCodeInsightTestOpensTheCMakeProject(@TempDir dir: Path) {
    val project = Files.createDirectories(dir.resolve("projects/hello"))
    Files.writeString(project.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(hello CXX)\nadd_executable(hello main.cpp)\n")
    Files.writeString(project.resolve("main.cpp"), "int main() {}")
    val lines = Main.run("cmake-code-insight-test", dir.toString(), "hello").toString().lines()
    assertEquals(listOf("project: hello", "model targets: hello", "code-insight fixture over the project fixture: true",
                        "testProject: passed", "of 1: passed 1, failed 0, skipped 0"), lines)
  }
}
