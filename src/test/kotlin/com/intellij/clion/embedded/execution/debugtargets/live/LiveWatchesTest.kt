package com.intellij.clion.embedded.execution.debugtargets.live

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class LiveWatchesTest {
  private fun report(out: String, step: String) = out.substringAfter("\n$step\n").substringBefore("  stored:")

  @Test
  fun watchesAreAddedEditedAndRemovedThroughTheTableAndStored() {
    val out = Main.run("live-watches", "add: a ", "add:   ", "add:b", "edit:1=c", "remove:2", "remove:5", "editor-add: d ", "hide:Max").toString()
    // blank input adds nothing; the expression is stored trimmed; nothing sampled while the target is not stopped
    assertTrue(out.contains("add:   \n  Watch | Type | Value | Max | Min | Changes\n  a |  |  |  |  | 0\n  stored: a\n"), out)
    assertTrue(out.contains("edit:1=c\n  Watch | Type | Value | Max | Min | Changes\n  c |  |  |  |  | 0\n  b |"), out)
    assertTrue(out.contains("remove:5\n  (no row 5)\n  (not enabled)\n  Watch | Type | Value | Max | Min | Changes\n  c |  |  |  |  | 0\n  stored: c\n"), out)
    // the editor's Add to Live Watches adds the selected text in a live-watches session
    assertTrue(out.contains("  c |  |  |  |  | 0\n  d |  |  |  |  | 0\n  stored: c, d\n"), out)
    // a hidden column is left out of the table and of the columns the usage statistics report
    assertTrue(out.endsWith("hide:Max\n  Watch | Type | Value | Min | Changes\n  c |  |  |  | 0\n  d |  |  |  | 0\n  stored: c, d\n" +
                            "usage: debug {expressions=2, sampling_time_ms=500, visible_fields=[watch, type, value, min, changes]}"), out)
  }

  @Test
  fun registersAreAddedFromThePeripheralView() {
    val svd = File(javaClass.getResource("/svd/sample.svd")!!.toURI()).path
    val out = Main.run("live-watches", "--svd", svd, "register:GPIOA.MODER", "register:GPIOA.NOPE").toString()
    assertTrue(out.contains("register:GPIOA.MODER\n  Watch | Type | Value | Max | Min | Changes\n  MODER | GPIOA | MODER |  |  |  | 0\n" +
                            "  stored: MODER @0x40020000 (4 bytes)\n"), out)
    assertTrue(out.contains("register:GPIOA.NOPE\n  (no GPIOA.NOPE in the peripheral view)\n  (not enabled)\n"), out)
  }

  @Test
  fun refreshSamplesValuesOfAStoppedTargetAndKeepsMaxAndMin(@TempDir dir: File) {
    assumeTrue(listOf("gcc", "gdb").all { tool -> System.getenv("PATH").split(File.pathSeparator).any { File(it, tool).canExecute() } })
    File(dir, "p.c").writeText("int counter = 42;\nunsigned short flags = 0x1234;\ndouble ratio = 2.5;\nint main(void) { return counter; }\n")
    assertEquals(0, ProcessBuilder("gcc", "-g", "-O0", "-o", "p", "p.c").directory(dir).inheritIO().start().waitFor())
    val out = Main.run("live-watches", "--program", File(dir, "p").path, "--halt", "add:counter", "add:flags", "add:nope",
                       "edit:2=ratio", "refresh", "copy").toString()
    assertEquals("  Watch | Type | Value | Max | Min | Changes\n  counter | int | 42 | 42 | 42 | 1\n" +
                 "  flags | unsigned short | 4660 | 4660 | 4660 | 1\n  nope | Error | No symbol \"nope\" in current context. |  |  | 0\n",
                 report(out, "add:nope"))
    // an edited watch keeps its max and min; its change count goes on
    assertTrue(report(out, "refresh").contains("  ratio | double | 2.5 | 4660 | 2.5 | 2\n"), out)
    assertTrue(out.contains("  csv: Watch,Type,Value,Max,Min,Changes\n  csv: counter,int,42,42,42,1\n"), out)
  }
}
