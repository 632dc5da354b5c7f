package com.jetbrains.cidr.cpp.cmake.settings

import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CMakeOptionsTest {
  @Test
  fun optionsJobParsesReadsAndRemovesTheFirstMatch() {
    assertEquals("-G: not a variable\nB BOOL 'NO' false\nT UNINITIALIZED 'a'\nT UNINITIALIZED 'b'\nT = a\nwithout T: -G -DB:BOOL=NO -DT=b",
                 Main.run("cmake-options", "T", "-G", "-DB:BOOL=NO", "-DT=a", "-DT=b").toString())
  }

  @Test
  fun variableValueIsTheValueNotTheName() {
    assertEquals("/x", getVariableValue(listOf("-DA=1", "-DP:PATH=/x"), "P"))
    assertNull(getVariableValue(listOf("-DPX=1"), "P"))
  }

  @Test
  fun cmakeTruth() {
    assertTrue(isCMakeTrue("on"))
    assertFalse(isCMakeTrue("Lib-NOTFOUND"))
    assertFalse(isCMakeTrue(""))
  }

  @Test
  fun setVariableRewritesWithType() {
    val options = mutableListOf("-DA=1")
    setVariable(options, CMakeVariable("A", null, CMakeVariable.Type.STRING, "1"), "2")
    assertEquals(listOf("-DA:STRING=2"), options)
  }
}
