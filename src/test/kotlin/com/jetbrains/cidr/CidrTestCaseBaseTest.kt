package com.jetbrains.cidr

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CidrTestCaseBaseTest {
  private fun project(dir: Path): Path = dir.also {
    Files.createDirectories(it.resolve("projects/demo/src"))
    Files.writeString(it.resolve("projects/demo/src/main.cpp"), "int main() {}")
  }

  @Test
  fun jobRunsTheTestCaseThroughSetUpTestAndTearDown(@TempDir dir: Path) {
    val shown = Main.run("mock-test-case", project(dir).toString(), "demo", "src/main.cpp").toString()
    assertTrue(shown.startsWith("set up: project fixture OCMockProjectFixture, customizer CidrEmptyProjectFixtureCustomizer"), shown)
    assertTrue("test: project root demo, workspace configurations [default]\n  src/main.cpp: found\nresult: 1 run, 0 failed, 0 errors" in shown, shown)
    assertTrue(shown.endsWith("after tear-down: project open false"), shown)
  }

  @Test
  fun aFileMissingFromTheProjectFailsTheTestAndTearDownStillCloses(@TempDir dir: Path) {
    val shown = Main.run("mock-test-case", project(dir).toString(), "demo", "absent.h").toString()
    assertTrue("  absent.h: missing\nresult: 1 run, 1 failed, 0 errors\n  failure: not in the test project: absent.h" in shown, shown)
    assertTrue(shown.endsWith("after tear-down: project open false"), shown)
  }
}
