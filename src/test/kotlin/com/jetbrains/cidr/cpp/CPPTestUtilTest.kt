package com.jetbrains.cidr.cpp

import com.jetbrains.cidr.ArchitectureType
import com.jetbrains.cidr.cpp.cmake.presets.InvalidSchemaException
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import org.opentest4j.AssertionFailedError

class CPPTestUtilTest {
  @TempDir lateinit var dir: Path

  @AfterEach
  fun clear() {
    listOf("gcc", "clang").forEach { System.clearProperty("oc.test.compiler.path.$it") }
  }

  @Test
  fun `test-compilers lists the compilers given by property`() {
    val gcc = Files.createFile(dir.resolve("gcc")).toString()
    val clang = Files.createFile(dir.resolve("clang")).toString()
    val out = host.Main.run("test-compilers", "gcc=$gcc", "clang=$clang").toString()
    assertTrue(out.contains("GCC: $gcc") && out.contains("Clang: $clang"), out)
  }

  @Test
  fun `a named compiler that does not exist fails the test`() {
    System.setProperty("oc.test.compiler.path.gcc", dir.resolve("none").toString())
    val e = assertThrows<AssertionFailedError> { CPPTestUtil.getTestGCC() }
    assertTrue(e.message!!.contains("doesn't exist"), e.message)
  }

  @Test
  fun `a toolchain without MSVC has no MSVC compiler and no MSVC arch`() {
    assumeTrue(!File("C:\\").exists())
    assertNull(CPPTestUtil.getTestMSVCCompiler())
    assertNull(CPPTestUtil.getTestClangCl())
    assertEquals(ArchitectureType.UNKNOWN, CPPTestUtil.getTestMSVCTargetArch())
  }

  @Test
  fun `presets read back through a temporary file keep their versions`() {
    val schema = CPPTestUtil.parseCMakePresetsUsingTmpFile(dir, """{"version": 3}""", """{"version": 4}""")
    assertEquals(listOf(3, 4), schema.versions)
    assertThrows<InvalidSchemaException> { CPPTestUtil.parseCMakePresets(dir, """{"configurePresets": []}""") }
  }

  @Test
  fun `test-cmake runs cmake with the options`() {
    assumeTrue(System.getenv("PATH").split(File.pathSeparator).any { File(it, "cmake").canExecute() })
    val out = host.Main.run("test-cmake", "-E", "echo", "from-cmake").toString()
    assertTrue(out.startsWith("cmake ") && out.endsWith("from-cmake"), out)
  }
}
