package com.jetbrains.cidr

import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import junit.framework.AssertionFailedError
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class CidrTestDataFixtureTest {
  @TempDir lateinit var dir: Path

  private fun project(): Path {
    val src = Files.createDirectories(dir.resolve("src/proj"))
    Files.createDirectories(src.resolve(".idea/sub"))
    Files.writeString(src.resolve("main.cpp"), "int a = 1;\nint b = 1;\n")
    return src
  }

  @Test
  fun `test-data-copy drops the project's idea dir and links a symlinked project to its real copy`() {
    val out = Files.createDirectories(dir.resolve("out"))
    val printed = host.Main.run("test-data-copy", project().toString(), out.toString(), "--symlinked").toString()
    assertTrue(printed.startsWith("project: ${out.resolve("proj")} -> ${out.resolve("proj-real")}"), printed)
    assertTrue(printed.endsWith("\n  main.cpp"), printed)
    assertFalse(Files.exists(out.resolve("proj-real/.idea")))
  }

  @Test
  fun `test-data-copy extracts a zip and gives the folder it holds`() {
    val zip = dir.resolve("proj.zip")
    ZipOutputStream(Files.newOutputStream(zip)).use { it.putNextEntry(ZipEntry("proj/main.cpp")); it.write("int a;".toByteArray()) }
    val out = Files.createDirectories(dir.resolve("out"))
    assertEquals("project: ${out.resolve("proj")}\n  main.cpp", host.Main.run("test-data-copy", zip.toString(), out.toString()).toString())
  }

  @Test
  fun `edits replace text or the first DOTALL match, and fail when nothing matches`() {
    val file = project().resolve("main.cpp").toFile()
    val fixture = CidrTestDataFixture(file.parentFile)
    val before = file.lastModified()
    fixture.updateIOFileRegexpText(file, "1;.*?1", "2;\nint b = 3")
    assertEquals("int a = 2;\nint b = 3;\n", file.readText())
    assertTrue(file.lastModified() > before)
    fixture.updateIOFileText(file, "int", "long")
    assertEquals("long a = 2;\nlong b = 3;\n", file.readText())
    assertThrows<AssertionFailedError> { fixture.updateIOFileText(file, "absent", "x") }
    assertThrows<AssertionFailedError> { fixture.updateIOFileRegexpText(file, "abs.nt", "x") }
  }
}
