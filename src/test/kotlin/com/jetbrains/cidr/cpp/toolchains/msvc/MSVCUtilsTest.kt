package com.jetbrains.cidr.cpp.toolchains.msvc

import com.intellij.openapi.diagnostic.Logger
import host.Main
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class MSVCUtilsTest {
  @Test
  fun `the newest complete Windows Kit is found`(@TempDir dir: Path) {
    val log = Logger.getInstance(MSVCUtilsTest::class.java)
    listOf("10.0.19041.0", "10.0.22621.0").forEach { v -> listOf("ucrt", "shared", "um").forEach { Files.createDirectories(dir.resolve("kits/$v/$it")) } }
    Files.createDirectories(dir.resolve("kits/10.0.26100.0/ucrt"))  // incomplete
    Files.createDirectories(dir.resolve("kits/8.1/ucrt"))
    assertEquals(dir.resolve("kits/10.0.22621.0"), findWindowsKitDirectory(listOf(dir.resolve("none").toString(), dir.resolve("kits").toString()), log))
    assertNull(findWindowsKitDirectory(listOf(dir.resolve("kits/8.1").toString()), log))
  }

  @Test
  fun `the msvc-toolchain job says no Visual Studio is here`() {
    assertEquals("no MSVC on this machine: Could not find MSVC toolchain", Main.run("msvc-toolchain").toString().substringBefore(" (Visual Studio"))
  }
}
