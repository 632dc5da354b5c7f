package com.jetbrains.cidr.cpp.execution.debugger

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class DebuggingGeneralTestCaseJobTest {
  @Test
  fun testMethodsDebugTheProjectWithGdb(@TempDir dir: Path) {
    val project = Files.createDirectories(dir.resolve("projects/debug project"))
    Files.writeString(project.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(debug_project CXX)\nadd_executable(Target main.cpp)\n")
    Files.writeString(project.resolve("main.cpp"),
      "#include <cstdio>\nint main(int argc, char **argv) {\n  int value = 1; // LINE_MAIN_BEGINNING\n" +
      "  while (argc > 1) value = value * 3 % 1000;\n  std::printf(\"%d\\n\", value);\n  return 0;\n}\n")
    val out = Main.run("debugging-general-test", dir.toString(), "--custom-driver", "testStartingAndFinishing", "testSettingBreakpointsBeforeStarting",
                       "testPausingAndResuming").toString()
    assertEquals("testStartingAndFinishing: passed\ntestSettingBreakpointsBeforeStarting: passed\ntestPausingAndResuming: passed\n" +
                 "of 3: passed 3, failed 0, skipped 0\nGDB drivers the tests' creator made: 3", out)
    val lldb = Main.run("debugging-general-test", dir.toString(), "--lldb", "testStartingAndFinishing", "testSettingBreakpointsBeforeStarting").toString()
    assertEquals("testStartingAndFinishing: passed\ntestSettingBreakpointsBeforeStarting: passed\nof 2: passed 2, failed 0, skipped 0", lldb)
  }
}
