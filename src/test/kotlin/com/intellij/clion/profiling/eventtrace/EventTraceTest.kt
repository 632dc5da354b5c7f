package com.intellij.clion.profiling.eventtrace

import com.intellij.clion.profiling.eventtrace.abstractevent.SplitType
import com.intellij.clion.profiling.eventtrace.example.BracketEventTracer
import com.intellij.clion.profiling.eventtrace.exception.IncompleteDurationEventException
import com.intellij.clion.profiling.eventtrace.intervals.GoogleTraceIntervalEvent
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineIntervalList
import com.intellij.clion.profiling.eventtrace.parser.events.GoogleTraceEventParser
import com.intellij.clion.profiling.eventtrace.utils.compressRelaxTree
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.ui.JBColor
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import javax.swing.tree.DefaultMutableTreeNode

class EventTraceTest {
  @TempDir
  lateinit var dir: File

  private fun file(name: String, text: String) = File(dir, name).apply { writeText(text) }

  private fun trace(vararg events: String) = file("t.json", """{"traceEvents": [${events.joinToString(",")}]}""")

  @Test
  fun googleTraceJobShowsNamedThreadLines() {
    val f = trace("""{"name":"process_name","ph":"M","pid":1,"args":{"name":"clang"}}""",
                  """{"name":"Frontend","ph":"X","ts":100,"dur":2500,"pid":1,"tid":7}""",
                  """{"name":"Parse","ph":"B","ts":300,"pid":1,"tid":7}""", """{"ph":"E","ts":900,"pid":1,"tid":7}""")
    val out = host.Main.run("google-trace", f.path) as String
    assertEquals("t.json: 1 line(s), 100..2600 µs\nclang |&| Thread 7 |&| Events\n  Parse @300 for 600 µs\n  Frontend @100 for 2 ms 500 µs", out)
  }

  @Test
  fun googleTraceJobRejectsUnmatchedEnd() {
    assertTrue((host.Main.run("google-trace", trace("""{"ph":"E","ts":9,"pid":1,"tid":1}""").path) as String).endsWith("not a Google trace dump"))
  }

  @Test
  fun endClosesLatestBeginAndAddsItsArgs() {
    val f = trace("""{"name":"outer","ph":"B","ts":1,"pid":1,"tid":1,"args":{"a":"x"}}""",
                  """{"name":"inner","ph":"B","ts":2,"pid":1,"tid":1}""", """{"ph":"E","ts":3,"pid":1,"tid":1}""",
                  """{"ph":"E","ts":5,"pid":1,"tid":1,"args":{"b":"y"}}""", """{"name":"i","ph":"i","ts":4,"pid":1,"tid":1}""")
    val list = GoogleTraceEventParser(1).parse("t", f).root.firstLeaf.userObject as TraceEventLineIntervalList
    val events = list.intervals.map { it.event as GoogleTraceIntervalEvent }
    assertEquals(listOf("inner" to 1L, "outer" to 4L), events.map { it.name to it.duration })
    assertEquals(mapOf("a" to "x", "b" to "y"), events[1].args)
  }

  @Test
  fun bracketTraceJobPairsBracketsPerLineAndFailsOnUnopenedEnd() {
    assertEquals("tab b.c\nFile 0\n  Line\n    start=1000, end=3000 @1000 for 2 s\n    start=0, end=4000 @0 for 4 s",
                 host.Main.run("bracket-trace", file("b.c", "([x]]").path))
    assertEquals("no tab added", host.Main.run("bracket-trace", file("c.c", "(\n)").path))
  }

  @Test
  fun bracketIteratorLeavesOpenBeginsWithoutInterval() {
    fun ev(col: Long, type: SplitType) = BracketEventTracer.BracketEvent(0, col, type, JBColor.RED)
    val parser = BracketEventTracer.IteratorParser()
    assertEquals(listOf(2000L to 3000L), parser.apply(listOf(ev(0, SplitType.BEGIN), ev(2, SplitType.BEGIN), ev(3, SplitType.END)).iterator())
      .map { it.event.start to it.event.end })
    assertThrows(IncompleteDurationEventException::class.java) { parser.apply(listOf(ev(1, SplitType.END)).iterator()) }
  }

  @Test
  fun compressRelaxTreeJoinsSingleChildChainsOnly() {
    val list = TraceEventLineIntervalList("L", mutableListOf())
    val root = DefaultMutableTreeNode("").apply {
      add(DefaultMutableTreeNode("a").apply { add(DefaultMutableTreeNode("b").apply { add(DefaultMutableTreeNode(list)) }) })
    }
    assertTrue(compressRelaxTree(root, null))
    assertEquals("a |&| b |&| L", list.name)
    assertSame(list, root.userObject)
    assertEquals(0, root.childCount)

    val two = DefaultMutableTreeNode("p").apply { add(DefaultMutableTreeNode("x")); add(DefaultMutableTreeNode("y")) }
    assertTrue(compressRelaxTree(two, null))
    assertEquals(2, two.childCount)
    assertFalse(compressRelaxTree(root, ProgressIndicator().apply { cancel() }))
  }
}
