package com.jetbrains.cidr

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CidrCodeInsightFixtureTest {
  private fun project(dir: Path): Path {
    Files.createDirectories(dir.resolve("projects/demo/src"))
    Files.writeString(dir.resolve("projects/demo/src/a.h"), "int a();")
    Files.writeString(dir.resolve("projects/demo/src/main.cpp"), "int main() {}")
    return dir
  }

  @Test
  fun jobConfiguresANewFileTypesAtTheCaretAndDeletesItAtTearDown(@TempDir dir: Path) {
    val shown = Main.run("code-insight", project(dir).toString(), "demo", "src/t.cpp",
                         "#include \"a.h\"\n#include <vector>\nint <caret>x;", "y", "#include \"a.h\"\n#include <vector>\nint y<caret>x;").toString()
    assertTrue(shown.startsWith("created src/t.cpp (C++)\ncaret: offset 37, line 3, column 5\nin the resolve configuration: true\n"), shown)
    assertTrue("include \"a.h\" -> src/a.h\ninclude <vector> -> unresolved\n" in shown, shown)
    assertTrue("check: as expected\nafter the fixture's tear-down: created file deleted true" in shown, shown)
  }

  @Test
  fun anExistingFileIsRewrittenThenRestoredAndAMismatchIsReported(@TempDir dir: Path) {
    val shown = Main.run("code-insight", project(dir).toString(), "demo", "src/main.cpp",
                         "<selection>int</selection> main() {}", "", "long main() {}").toString()
    assertTrue(shown.startsWith("rewrote src/main.cpp (C++)\ncaret: offset 0, line 1, column 1\nselection: (0,3) \"int\""), shown)
    assertTrue("check failed: expected:<[long] main() {}> but was:<[int] main() {}>" in shown, shown)
    assertTrue(shown.endsWith("after the fixture's tear-down: file restored true"), shown)
  }
}
