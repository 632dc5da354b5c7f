package com.jetbrains.cidr.execution.testing

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CidrBaseTestCaseJobsTest {
  private fun testsProject(dir: Path) {
    val project = Files.createDirectories(dir.resolve("projects/tests project"))
    Files.writeString(project.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(tests_project CXX)\nadd_executable(Tests tests.cpp)\n")
    Files.writeString(project.resolve("tests.cpp"),
      "static bool test1() {\n  int sum = 1 + 1;\n  return sum == 2; // TEST1_TEST_SUCCESS\n}\nint main() {\n  return test1() ? 0 : 1;\n}\n")
  }

  @Test
  fun testTestsStopsAtTheMarkedLineAndAtExit(@TempDir dir: Path) {
    testsProject(dir)
    val out = Main.run("test-debugging-test", dir.toString(), "tests project", "Tests").toString()
    assertEquals("project: tests_project, CMake Application configurations of Tests (Debug), debugging fixture CMakeGDBDebuggingFixture\n" +
                 "breakpoint: tests.cpp:3\ntestTests reached assertDefaultTests: stopped at the marked line, resumed, stopped at exit\n" +
                 "testTests: skipped: the default tests' results: a unit-test framework's test run configuration reports them, which no part holds\n" +
                 "of 1: passed 0, failed 0, skipped 1", out)
  }

  @Test
  fun recognizerTestRunsUnderTheBaseSetUpAndRestoresAfter(@TempDir dir: Path) {
    testsProject(dir)
    val out = Main.run("test-recognizer-test", dir.toString(), "tests project", "tests.cpp").toString()
    assertEquals("testTestIcons: target detection true, clang gtest line markers false, run configurations 0\n" +
                 "testTestIcons: passed\ntestTestLineMarkerIcons: passed\nof 2: passed 2, failed 0, skipped 0\n" +
                 "after tear-down: target detection false, clang gtest line markers default", out)
  }
}
