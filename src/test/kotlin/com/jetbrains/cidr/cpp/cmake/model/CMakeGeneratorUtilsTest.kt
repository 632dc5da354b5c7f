package com.jetbrains.cidr.cpp.cmake.model

import com.intellij.openapi.util.Version
import com.jetbrains.cidr.ToolVersion
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CMakeGeneratorUtilsTest {
  @Test
  fun lastGeneratorOptionWinsInBothForms() {
    assertEquals("Ninja", CMakeGeneratorUtils.getUserSpecifiedGenerator(listOf("-GXcode", "-DX=1", "-G", "Ninja")))
    assertEquals("Ninja Multi-Config", CMakeGeneratorUtils.getUserSpecifiedGenerator(listOf("-GNinja Multi-Config")))
    assertNull(CMakeGeneratorUtils.getUserSpecifiedGenerator(listOf("-G")))
    val options = mutableListOf("-GNinja")
    CMakeGeneratorUtils.addGeneratorParametersIfNeeded(options, "Unix Makefiles")
    assertEquals(listOf("-GNinja"), options)
  }

  @Test
  fun fileApiNeedsCMake315AndIsDefaultFrom320() {
    val env = CPPEnvironment(CPPToolchains.Toolchain("t", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
    fun v(minor: Int) = ToolVersion(Version(3, minor, 0))
    assertEquals(CMakeGeneratorUtils.APICompatibilityResult.UNSUPPORTED, CMakeGeneratorUtils.checkAPICompatibleCMake(v(14)))
    assertEquals(CMakeGeneratorUtils.APICompatibilityResult.NOT_DETERMINED, CMakeGeneratorUtils.checkAPICompatibleCMake(null))
    assertFalse(CMakeGeneratorUtils.shouldUseAPI(listOf("-GNinja"), v(14), false, env))
    assertTrue(CMakeGeneratorUtils.shouldUseAPI(listOf("-GNinja"), v(15), false, env))
    assertTrue(CMakeGeneratorUtils.shouldUseAPI(emptyList(), v(20), false, env))
    assertTrue(CMakeGeneratorUtils.shouldUseAPI(emptyList(), null, true, env))
  }
}
