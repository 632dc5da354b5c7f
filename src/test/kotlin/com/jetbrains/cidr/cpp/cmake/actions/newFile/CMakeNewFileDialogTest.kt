package com.jetbrains.cidr.cpp.cmake.actions.newFile

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeNewFileDialogTest {
  @Test
  fun newFilesGoToTheTargetsCompilingTheSample(@TempDir dir: Path) {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(f C)\nadd_executable(app main.c)\nadd_library(util STATIC util.c)\n")
    Files.writeString(dir.resolve("main.c"), "int main(void) { return 0; }\n")
    Files.writeString(dir.resolve("util.c"), "")
    val out = Main.run("cmake-new-file", dir.toString(), "main.c", "extra.c").toString()
    assertEquals("""
      before load: applicable false, available false
      loaded: applicable true, available true
      dialog: New C/C++ Source File; add to targets true
        [x] app CMakeLists.txt:3
        [ ] util CMakeLists.txt:4
      CMakeLists.txt:
      cmake_minimum_required(VERSION 3.10)
      project(f C)
      add_executable(app main.c
          extra.c)
      add_library(util STATIC util.c)""".trimIndent(), out)
    // a directory with no CMake project: the host loads no CMake workspace there
    val plain = Files.createDirectory(dir.resolve("plain"))
    assertEquals("before load: applicable false, available false\nloaded: applicable false, available false",
                 Main.run("cmake-new-file", plain.toString(), "-", "a.c").toString())
  }
}
