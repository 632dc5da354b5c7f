package com.jetbrains.cidr.cpp.cmake.model

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakePlainGeneratorTest {
  @TempDir
  lateinit var dir: Path

  private fun generate(vararg args: String): String {
    val source = Files.createDirectories(dir.resolve("src"))
    Files.writeString(source.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.16)\nproject(p NONE)\n")
    return Main.run("cmake-plain-generate", source.toString(), dir.resolve("build").toString(), *args).toString()
  }

  private fun presets(text: String) = Files.writeString(Files.createDirectories(dir.resolve("src")).resolve("CMakePresets.json"), text)

  @Test
  fun buildTypeIsPassedOnlyToSingleConfigurationGenerators() {
    assertEquals("exit 0\nCMAKE_BUILD_TYPE=Release\nCMAKE_GENERATOR=Unix Makefiles", generate("Release", "Unix Makefiles"))
  }

  @Test
  fun withoutAGeneratorTheSelectedPresetDecides() {
    presets("""{"version": 3, "configurePresets": [{"name": "multi", "generator": "Ninja Multi-Config", "binaryDir": "${'$'}{sourceDir}/../b"}]}""")
    assertEquals("exit 0\nCMAKE_BUILD_TYPE=unset\nCMAKE_GENERATOR=Ninja Multi-Config", generate("Release", "-", "--preset=multi"))
  }

  @Test
  fun unreadablePresetsFailTheGeneration() {
    presets("""{"version": 3, "configurePresets": [""")
    val out = generate("Debug", "-", "--preset", "x")
    assertTrue(out.startsWith("failed: Failed to load CMake presets (FileParsingException)"), out)
  }
}
