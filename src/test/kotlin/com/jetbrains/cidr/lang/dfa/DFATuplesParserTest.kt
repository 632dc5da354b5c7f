package com.jetbrains.cidr.lang.dfa

import com.intellij.rml.dfa.attributes.IntAttribute
import com.jetbrains.cidr.lang.daemon.clang.clangd.annotator.DFARawTuple
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class DFATuplesParserTest {
  @TempDir
  lateinit var dir: File

  private fun source(): String = File(dir, "a.cpp").apply { writeText("int f(int x) {\n  return g(x);\n}\n") }.path

  @Test
  fun jobNamesAttributesFromTheSourceText() {
    val a = source()
    val json = File(dir, "t.json").apply {
      writeText("""[{"relation":"Call","function":"f@$a:1:5-1:5","attributes":["x@$a:2:12-2:12#ParamValue","7"]}]""")
    }
    assertEquals("Call(f; x (param value), 7:int)\nf at $a:1:5 [4, 5)\nx (param value) at $a:2:12 [26, 27)",
                 host.Main.run("dfa-tuples", json.path))
  }

  @Test
  fun attributesWithoutLocationKeepTheirTextOrFileName() {
    val a = source()
    val (tuples, locations) = parseDFATuples(listOf(
      DFARawTuple("R", "", listOf("12", "\$GlobalScope@$a", "m\$macro@$a:2:3", "h(lambda at nowhere)", "plain"))), null)
    val tuple = tuples.single()
    assertNull(tuple.function)
    assertTrue(tuple.attributes[0] is IntAttribute)
    assertEquals(listOf("12", "a.cpp", "m\$macro@$a:2:3", "h(lambda at nowhere)", "plain"), tuple.attributes.map { it.prettyName })
    assertTrue(locations.isEmpty())
  }

  @Test
  fun lambdaTakesTheLocationInsideItsNameAndRepeatsShareOneEntry() {
    val a = source()
    val lambda = "f(lambda at $a:2:10)"
    val (tuples, locations) = parseDFATuples(listOf(DFARawTuple("R", lambda, listOf(lambda))), null)
    assertEquals("g", tuples.single().function!!.prettyName)
    assertEquals(1, locations.size)
    assertEquals(listOf(2, 10, 24, 25), locations.values.single().let { listOf(it.line, it.col, it.offset1, it.offset2) })
  }
}
