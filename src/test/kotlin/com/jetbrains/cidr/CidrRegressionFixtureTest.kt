package com.jetbrains.cidr

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CidrRegressionFixtureTest {
  private fun project(dir: Path): String {
    Files.createDirectories(dir.resolve("projects/demo/src"))
    Files.writeString(dir.resolve("projects/demo/src/main.cpp"), "int main() {}")
    return dir.toString()
  }

  @Test
  fun performanceRunReportsTheHighlightingTimeAndMemoryOfTheFile(@TempDir dir: Path) {
    val lines = Main.run("regression-highlighting", project(dir), "demo", "src/main.cpp", "--perf").toString().lines()
    assertEquals(3, lines.size, lines.toString())
    assertTrue(lines[0].startsWith("Highlighting file... Running highlighting passes"), lines[0])
    assertTrue(lines[1].matches(Regex("##teamcity\\[buildStatisticValue key='Highlighting - demo/main.cpp' value='\\d+']")), lines[1])
    assertTrue(lines[2].startsWith("##teamcity[buildStatisticValue key='Highlighting - demo/main.cpp (memory)' value='"), lines[2])
  }

  @Test
  fun aFileNotInTheProjectFailsAndAPlainRunReportsTheHighlightingProgress(@TempDir dir: Path) {
    val failure = runCatching { Main.run("regression-highlighting", project(dir), "demo", "src/none.cpp") }.exceptionOrNull()
    assertEquals("file not found: src/none.cpp", failure?.message)
    val progress = Main.run("regression-highlighting", dir.toString(), "demo", "src/main.cpp").toString()
    assertTrue(progress.matches(Regex("Highlighting file\\.\\.\\. Running highlighting passes \\(elapsed \\d+s\\)")), progress)
  }
}
