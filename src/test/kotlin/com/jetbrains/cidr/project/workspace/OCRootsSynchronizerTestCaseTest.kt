package com.jetbrains.cidr.project.workspace

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class OCRootsSynchronizerTestCaseTest {
  private fun testData(dir: Path): String {
    for (d in listOf("src", "include", "build")) Files.createDirectories(dir.resolve("projects/empty/$d"))
    Files.writeString(dir.resolve("projects/empty/src/main.cpp"), "int main() {}")
    return dir.toString()
  }

  @Test
  fun requestedRootsReachTheModuleAndTheCheckPasses(@TempDir dir: Path) {
    val shown = Main.run("roots-sync", testData(dir), "content=.", "source=src/main.cpp", "exclude=build", "library=include").toString()
    assertTrue(shown.startsWith("module content roots: .\nsource roots: src/main.cpp\nexclude roots: build\nlibrary roots: include\n"), shown)
    assertTrue(shown.endsWith("result: 1 run, 0 failed, 0 errors"), shown)
  }

  @Test
  fun anExpectedRootNotRequestedFailsTheCheck(@TempDir dir: Path) {
    val shown = Main.run("roots-sync", testData(dir), "content=.", "expect:library=include").toString()
    assertTrue("library roots:\nresult: 1 run, 1 failed, 0 errors\n  failure: Unexpected library sources: " in shown, shown)
  }

  @Test
  fun theWorkspaceRootBuilderRuleHoldsDuringTheTestOnly(@TempDir dir: Path) {
    val shown = Main.run("roots-sync", testData(dir), "content=.", "--workspace-model-roots", "off").toString()
    assertTrue("roots built from the workspace model: false\nafter the test's disposable: roots built from the workspace model: true\nresult: 1 run, 0 failed" in shown, shown)
  }
}
