package com.jetbrains.cidr.cpp.cmake

import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArch
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CMakeMSVCUtilsTest {
  @Test
  fun toolsetJobSelectsArchitectureAndVersion() {
    assertEquals("x86 version=14.29", Main.run("cmake-msvc-toolset", "Win32", "version=14.29,host=x86").toString())
  }

  @Test
  fun toolsetVersionForms() {
    assertEquals("14.2", parseArchitectureAndVersion(null, "x64", "v142")!!.version)
    assertEquals("14.3", parseArchitectureAndVersion(null, "x64", "v143")!!.version)
    assertNull(parseArchitectureAndVersion(null, "x64", "host=x64")!!.version)
    assertNull(parseArchitectureAndVersion(null, null, null))
  }

  @Test
  fun hostAndTargetArchitectures() {
    assertEquals(MSVCArch.amd64_arm64, parseArchitectureAndVersion(null, "ARM64", "host=x64")!!.arch)
    assertThrows<IllegalArgumentException> { parseArchitectureAndVersion(null, "x64", "host=sparc") }
  }
}
