package com.jetbrains.cidr.cpp.execution.debugger

import host.Main
import org.eclipse.lsp4j.debug.Variable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CMakeMacroCallArgsTest {
  @Test
  fun macroArgsJobNamesParametersAndCountsTheRest() {
    assertEquals("a=x\nARGV0=x\nARGV1=y\nARGC=2\nARGV=x;y\nARGN=y", Main.run("cmake-macro-args", "a", "x", "y").toString())
  }

  @Test
  fun macroArgumentNames() {
    val args = CMakeMacroCallArgs(listOf("a", "b"), arrayOf(Variable().apply { name = "ARGV0"; value = "x" }))
    assertTrue(args.isMacroArgument("a"))
    assertFalse(args.isMacroArgument("b"))
    assertTrue(args.isMacroArgument("ARGV7"))
    assertFalse(CMakeMacroCallArgs.isPositionalArgument("ARGVX"))
  }
}
