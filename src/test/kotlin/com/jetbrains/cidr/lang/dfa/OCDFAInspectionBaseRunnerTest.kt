package com.jetbrains.cidr.lang.dfa

import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class OCDFAInspectionBaseRunnerTest {
  private fun tuples(dir: Path): String = dir.resolve("t.json").also {
    Files.writeString(it, """[
      {"relation":"Function","function":"","attributes":["main"]},
      {"relation":"Function","function":"","attributes":["helper"]},
      {"relation":"Call","function":"","attributes":["main","helper"]},
      {"relation":"Global","function":"","attributes":["g","0"]},
      {"relation":"Assign","function":"main","attributes":["x","1"]},
      {"relation":"Return","function":"main","attributes":["x"]},
      {"relation":"Assign","function":"orphan","attributes":["y","2"]}]""")
  }.toString()

  @Test
  fun jobHandsTheSessionTheCallGraphFunctionsInBothModesWithTheLimitsSet(@TempDir dir: Path) {
    val shown = Main.run("dfa-run", tuples(dir), "--time-limit", "5000", "--ops", "100", "--per-function", "50", "--tasks", "3", "--file").toString()
    assertEquals("""
      options: time limit 5000 ms, operations 100, per function 50 ms, tasks 3, logging false, disk providers false
      call graph functions: 2
      global tuples: 1, predefined: 0
        helper: {PathSensitive=0, PathInsensitive=0}
        main: {PathSensitive=2, PathInsensitive=2}
      measured functions: 2""".trimIndent(), shown)
  }

  @Test
  fun withoutAFileProvidersGoToDiskAndTasksTakeTheDefault(@TempDir dir: Path) {
    val shown = Main.run("dfa-run", tuples(dir)).toString()
    assertTrue(shown.startsWith("options: time limit ${Long.MAX_VALUE} ms"), shown)
    assertTrue(shown.contains(", tasks ${Runtime.getRuntime().availableProcessors()}, logging false, disk providers true\n"), shown)
  }
}
