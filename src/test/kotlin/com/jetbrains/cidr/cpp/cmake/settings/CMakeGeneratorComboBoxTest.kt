package com.jetbrains.cidr.cpp.cmake.settings

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CMakeGeneratorComboBoxTest {
  @Test
  fun generatorsOfTheRealCMakeFollowTheEmptyChoices() {
    val out = Main.run("cmake-generators", "Let CMake decide", "Unix Makefiles", "Use default").toString()
    assertTrue(out.startsWith("shown: selected Use default, last empty generator Use default\n  Use default\n  Let CMake decide\n" +
                              "generators loaded: selected Use default, last empty generator Use default\n  Use default\n  Let CMake decide\n  --- CMake generators ---\n"), out)
    // extra generators follow their generator
    assertTrue(out.contains("\n  Unix Makefiles\n  CodeBlocks - Unix Makefiles\n"), out)
    assertEquals("""
      chose Let CMake decide: selected Let CMake decide, last empty generator Let CMake decide
      chose Unix Makefiles: selected Unix Makefiles, last empty generator Let CMake decide
      chose Use default: selected Use default, last empty generator Use default""".trimIndent(), out.substringAfter("\nchose ").let { "chose $it" })
  }
}
