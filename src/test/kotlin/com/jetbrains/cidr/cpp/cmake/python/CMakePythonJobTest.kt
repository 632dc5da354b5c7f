package com.jetbrains.cidr.cpp.cmake.python

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakePythonJobTest {
  @TempDir
  lateinit var dir: Path

  private fun project(name: String, extra: String): String {
    val p = Files.createDirectories(dir.resolve(name))
    Files.writeString(p.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(p NONE)\n$extra")
    return p.toString()
  }

  @Test
  fun pythonJobTurnsIntegrationOnAndTheConsoleHintTurnsItOff() {
    val output = Files.writeString(dir.resolve("out.txt"),
                                   "CMake Warning:\n  Manually-specified variables were not used by the project:\n\n    Python3_EXECUTABLE\n")
    val out = Main.run("cmake-python", project("plain", ""), output.toString()).toString()
    assertTrue(out.contains("python state after load: YES"), out)
    assertTrue(out.contains("'Pass the project's Python interpreter to CMake' SELECTED"), out)
    assertTrue(out.contains("marked 'Python3_EXECUTABLE': hint 'Stop passing the Python interpreter to CMake'\nhint clicked: python state NO"), out)
  }

  @Test
  fun aCacheFromAnEarlierLoadUsingAPythonVariableTurnsIntegrationOff() {
    val p = project("py", "set(Python3_EXECUTABLE /usr/bin/python3 CACHE FILEPATH \"\")\n")
    assertTrue(Main.run("cmake-python", p).toString().contains("python state after load: YES"))
    val out = Main.run("cmake-python", p).toString()
    assertTrue(out.contains("python state after load: NO"), out)
    assertTrue(!out.contains("marked"), out)
  }
}
