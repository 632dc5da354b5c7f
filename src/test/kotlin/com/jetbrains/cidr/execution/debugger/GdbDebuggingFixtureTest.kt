package com.jetbrains.cidr.execution.debugger

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class GdbDebuggingFixtureTest {
  private fun project(dir: Path): String {
    val project = Files.createDirectories(dir.resolve("projects/hello"))
    Files.writeString(project.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(hello CXX)\nadd_executable(app m.cpp)\n")
    Files.writeString(project.resolve("m.cpp"),
      "#include <cstdio>\nint twice(int x) { return 2 * x; }\nint main() {\n  std::printf(\"hello %d\\n\", twice(21) + twice(0));\n  return 3;\n}\n")
    return dir.toString()
  }

  @Test
  fun fixtureDrivesGdbFromBreakpointStopsToTheExit(@TempDir dir: Path) {
    val out = Main.run("gdb-debugging-fixture", project(dir), "hello", "app", "twice").toString()
    assertTrue(out.startsWith("delegate: target app, configurations of CMake Application, debugging fixtures: " +
                              "GDB CMakeGDBDebuggingFixture LLDB CMakeLLDBDebuggingFixture\ndriver: GDBDriver running gdb on app\nbreakpoint 1 in twice: m.cpp:2\n" +
                              "stopped at breakpoint 1 in twice (m.cpp:2)\nstopped at breakpoint 1 in twice (m.cpp:2)\n" +
                              "finished: exited with code 3\n"), out)
    assertTrue(out.contains("  | hello 42\n"), out)
    assertTrue(out.endsWith("driver stopped: true"), out)
  }

  @Test
  fun lldbFixtureDrivesLldbFromBreakpointStopsToTheExit(@TempDir dir: Path) {
    val out = Main.run("gdb-debugging-fixture", project(dir), "hello", "app", "twice", "--lldb").toString()
    assertTrue(out.contains("\ndriver: LLDBDriver of CLionLLDBDebuggingFixture$1 running "), out)
    assertTrue(out.contains("lldb-vscode on app\nbreakpoint 1 in twice: m.cpp:2\n" +
                            "stopped at breakpoint 1 in twice(int) (m.cpp:2)\nstopped at breakpoint 1 in twice(int) (m.cpp:2)\n" +
                            "finished: exited with code 3\n"), out)
    assertTrue(out.contains("  | hello 42\n"), out)
    assertTrue(out.endsWith("driver stopped: true"), out)
  }
}
