package com.jetbrains.cidr.cpp.execution.debugger

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeVarNamesProviderTest {
  @TempDir
  lateinit var dir: Path

  private fun run(text: String, vararg lines: Int): String {
    val file = Files.writeString(dir.resolve("CMakeLists.txt"), text)
    return Main.run("cmake-var-names", file.toString(), *lines.map { it.toString() }.toTypedArray()).toString()
  }

  @Test
  fun jobNamesLiteralsAndVariablesButNotQuotedText() {
    assertEquals("line 2: A@1, B@2, X@2", run("set(A \"quoted text\")\nset(X \${B})\n", 2))
  }

  @Test
  fun functionBodiesSeeTheirHeaderButNotOuterOrOtherBodies() {
    val text = "set(OUT 1)\nfunction(f P)\n  set(IN \${P})\nendfunction()\nmacro(m Q R)\n  set(M \${Q})\nendmacro()\nset(AFTER 2)\n"
    assertEquals("line 3: IN@3, P@3, f@2\n" +
                 "line 6: M@6, Q@6, R@5, m@5\n  macro parameters: Q, R\n" +
                 "line 8: 1@1, 2@8, AFTER@8, OUT@1", run(text, 3, 6, 8))
  }
}
