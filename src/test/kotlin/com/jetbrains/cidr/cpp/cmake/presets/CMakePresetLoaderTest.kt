package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.openapi.project.Project
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakePresetLoaderTest {
  @TempDir
  lateinit var dir: Path

  private fun loader() = CMakePresetLoader(object : Project {
    override fun getName() = "p"
    override fun getBasePath() = dir.toString()
  })

  private fun write(name: String, text: String) = Files.writeString(dir.resolve(name), text)

  @Test
  fun loadPresetsActionShowsTheProjectsPresetsInAPopup() {
    write("CMakeLists.txt", "cmake_minimum_required(VERSION 3.16)\nproject(p NONE)\n")
    write("CMakePresets.json", """{"version": 3, "configurePresets": [{"name": "base", "hidden": true, "generator": "Ninja"},
      {"name": "dbg", "displayName": "Debug build", "inherits": "base"}]}""")
    val out = Main.run("cmake-load-presets", dir.toString()).toString()
    assertTrue(out.contains("action shown: true"), out)
    assertTrue(out.endsWith("popup: CMake Presets\n  Debug build"), out)
  }

  @Test
  fun inheritedFieldsMergeAndUserPresetsIncludedLast() {
    write("CMakePresets.json", """{"version": 6, "configurePresets": [
      {"name": "base", "generator": "Ninja", "binaryDir": "b", "cacheVariables": {"A": "1", "B": "base"}},
      {"name": "child", "inherits": ["base"], "cacheVariables": {"B": "child"}}]}""")
    write("CMakeUserPresets.json", """{"version": 6, "configurePresets": [
      {"name": "mine", "inherits": "child", "vendor": {"x/ide": {"enablePythonIntegration": true}}}]}""")
    val schema = loader().loadProjectSchema()
    assertEquals(listOf("base", "child", "mine"), schema.configurePresetsMap.keys.toList())
    val mine = schema.configurePresetsMap.getValue("mine")
    assertEquals("Ninja", mine.generator)
    assertEquals(mapOf("A" to "1", "B" to "child"), mine.cacheVariables.mapValues { it.value.value.toString() })
    assertEquals(true, mine.enablePythonIntegration)
    assertNull(schema.configurePresetsMap.getValue("base").enablePythonIntegration)
  }

  @Test
  fun missingOrMalformedFilesFailAsParsingExceptions() {
    assertThrows(NoPresetFilesException::class.java) { loader().loadProjectSchema() }
    write("CMakePresets.json", """{"version": 3, "configurePresets": [ {"name": ] }""")
    val e = assertThrows(FileParsingException::class.java) { loader().loadProjectSchema() }
    assertEquals(dir.resolve("CMakePresets.json"), e.file)
  }

  @Test
  fun presetNameIsTheLastPresetOption() {
    assertEquals("b", getPresetName(listOf("--preset=a", "-DX=1", "--preset", "b")))
    assertNull(getPresetName(listOf("-G", "Ninja", "--preset")))
  }
}
