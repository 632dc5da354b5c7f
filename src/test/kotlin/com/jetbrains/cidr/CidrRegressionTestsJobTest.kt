package com.jetbrains.cidr

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CidrRegressionTestsJobTest {
  @Test
  fun regressionTestsRunOnFreshFixtures(@TempDir dir: Path) {
    Files.createDirectories(dir.resolve("projects/demo/src"))
    Files.writeString(dir.resolve("projects/demo/src/main.cpp"), "int main() {}")
    val lines = Main.run("regression-test", dir.toString(), "demo", "testInitialOpening", "testRebuildingIndices",
                         "testResponsivenessDuringIndexing").toString().lines().takeLast(4)
    assertEquals(listOf("testInitialOpening: passed", "testRebuildingIndices: passed",
                        "testResponsivenessDuringIndexing: failed: checkCanceled or checkExpire was not called",
                        "of 3: passed 2, failed 1, skipped 0"), lines)
  }
}
