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
  fun bigEndianRegistersAreStoredAsSuch(@TempDir dir: File) {
    val svd = File(dir, "be.svd").apply { writeText("""<device><cpu><endian>big</endian></cpu><peripherals><peripheral><name>A</name>
      <baseAddress>0x100</baseAddress><size>16</size><registers><register><name>R</name><addressOffset>2</addressOffset></register></registers>
      </peripheral></peripherals></device>""") }
    assertTrue(Main.run("live-watches", "--svd", svd.path, "register:A.R").toString().contains("  stored: R @0x102 (2 bytes, big-endian)\n"))
  }

  @Test
  fun columnsPeriodCopiesAndHistoryGoThroughTheTablesActions() {
    assumeTrue(System.getenv("PATH").split(File.pathSeparator).any { File(it, "gdb").canExecute() })
    val out = Main.run("live-watches", "--halt", "add:1+1", "add:7", "move:Value=1", "width:Watch=120", "period:1 sec", "period:750",
                       "period:0", "period:200000", "copy-cells:1,2:Value", "copy-selection:2", "export-history", "reopen").toString()
    assertTrue(out.contains("width:Watch=120\n  columns stored: Value 75, Watch 120, Type 75, Max 75, Min 75, Changes 75\n"), out)
    assertTrue(out.contains("period:750\n  Sampling Period: 2 sec, 1 sec, 500 msec, Custom: 750 msec (chosen)\n"), out)
    // periods outside the popup's 1..100000 are not applied
    listOf("period:0", "period:200000").forEach { assertTrue(out.contains("$it\n  Sampling Period: 2 sec, 1 sec, 500 msec, Custom: 750 msec (chosen)\n"), out) }
    assertTrue(out.contains("copy-cells:1,2:Value\n  copied: 2\n  copied: 7\n"), out)
    assertTrue(out.contains("copy-selection:2\n  copied: Value,Watch,Type,Max,Min,Changes\n  copied: 7,7,int,7,7,1\n"), out)
    assertTrue(Regex("export-history\n  opened liveWatchesHistory_.*\\.csv\n    \"Time, s\",1\\+1,7\n    \\d+\\.\\d{3},2,7\n  Value").containsMatchIn(out), out)
    // a new session restores the watches and the column order
    assertTrue(out.contains("reopen\n  Value | Watch | Type | Max | Min | Changes\n   | 1+1 |  |  |  | 0\n"), out)
    assertTrue(out.endsWith("sampling_time_ms=750, visible_fields=[value, watch, type, max, min, changes]}"), out)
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
