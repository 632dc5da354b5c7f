package com.jetbrains.cidr.cpp.cmake

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiException
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiFailLogger
import com.jetbrains.cidr.cpp.cmake.model.api.model.readToolchainsV1
import com.jetbrains.cidr.cpp.cmake.presets.InvalidSchemaException
import com.jetbrains.cidr.cpp.cmake.presets.parser.gson.Strategy
import com.jetbrains.cidr.cpp.cmake.presets.parser.gson.ValueStrategyPair
import com.jetbrains.cidr.cpp.cmake.presets.parser.gson.ValueStrategyPairAdapter
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.JSON
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.StringOrValueStrategyPairDeserializer
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.VersionedSchema
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.StringReader
import java.nio.file.Files
import java.nio.file.Path

class Part005JobsTest {
  @TempDir
  lateinit var dir: Path

  private fun file(name: String, text: String): String = Files.writeString(dir.resolve(name), text).toString()

  @Test
  fun templatesJobListsBothGroups() {
    val out = Main.run("cmake-templates").toString()
    assertTrue(out.startsWith("CMake\n  CMakeLists.txt for C library: c.library.CMakeLists.txt"), out)
    assertTrue(out.contains("CUDA\n  CMakeLists.txt for CUDA library: cuda.library.CMakeLists.txt"), out)
  }

  @Test
  fun generateJobRunsCMakeWithTheBuildType() {
    file("CMakeLists.txt", "cmake_minimum_required(VERSION 3.10)\nproject(p NONE)\nmessage(STATUS \"type=${'$'}{CMAKE_BUILD_TYPE}\")\n")
    val out = Main.run("cmake-generate", dir.toString(), dir.resolve("b").toString(), "Release", "-D", "CMAKE_MAKE_PROGRAM=make").toString()
    assertTrue(out.contains("generator: Unix Makefiles (Unix, default)\nall target: all\nmake program given: true"), out)
    assertTrue(out.contains("build directory created\noptions: -DCMAKE_BUILD_TYPE=Release -D CMAKE_MAKE_PROGRAM=make"), out)
    assertTrue(out.contains("cmake exit code 0") && out.contains("-- type=Release"), out)
  }

  @Test
  fun buildJobFollowsTheRealBuildsProgress() {
    file("CMakeLists.txt", "cmake_minimum_required(VERSION 3.10)\nproject(p C)\nadd_executable(p m.c)\n")
    file("m.c", "int main(void) { return 0; }\n")
    Main.run("cmake-generate", dir.toString(), dir.resolve("b").toString(), "Default")
    val out = Main.run("cmake-build", dir.resolve("b").toString()).toString()
    assertTrue(out.startsWith("0.50 Building C object CMakeFiles/p.dir/m.c.o\n1.00 Linking C executable p\n"), out)
    assertTrue(out.contains("exit code 0\nevent: build"), out)
  }

  @Test
  fun generateJobLeavesBuildTypeToMultiConfigGeneratorsAndReportsCMakeFailure() {
    val out = Main.run("cmake-generate", dir.toString(), dir.resolve("b").toString(), "Debug", "-GXcode").toString()
    assertTrue(out.contains("generator: Xcode (Xcode, given)\nall target: ALL_BUILD"), out)
    assertTrue(out.contains("options: -GXcode\n"), out)
    assertTrue(out.contains("cmake failed: CMake exited with code"), out)
  }

  @Test
  fun presetsCheckJobPlacesTheParseProblem() {
    val bad = file("CMakePresets.json", "{\n  \"version\": 3,\n  \"configurePresets\": [{\"name\": \"a\",}]\n}\n")
    val out = Main.run("cmake-presets-check", bad).toString()
    assertTrue(out.startsWith("problem (cmake.presets) ") && out.contains("CMakePresets.json:3:38: Expected name at line 3 column 38"), out)
    Files.writeString(Path.of(bad), "{\"version\": 3}")
    assertEquals("ok", Main.run("cmake-presets-check", bad).toString())
    Files.writeString(Path.of(bad), "\n")
    assertTrue(Main.run("cmake-presets-check", bad).toString().startsWith("problem (cmake.presets) $bad:0:0: CMake presets file is empty\n"))
    Files.writeString(Path.of(bad), "{\"version\": \"three\"}")
    assertTrue(Main.run("cmake-presets-check", bad).toString().startsWith("problem (cmake.presets) "))
  }

  @Test
  fun presetsJobReadsVersionAndStrategiesWithBothParsers() {
    val presets = file("CMakePresets.json", """{"version": 3, // a comment
      "configurePresets": [{"name": "vs", "description": "a // in a string",
      "architecture": {"value": "x64", "strategy": "external"}, "toolset": "v143", "warnings": {"dev": false},
      "cacheVariables": {"ON": true, "P": {"type": "PATH", "value": "a b"}, "N": null}}]}""")
    val out = Main.run("cmake-presets", presets).toString()
    assertTrue(out.contains("version (kotlin parser): 3"), out)
    assertTrue(out.contains("version (gson parser): 3"), out)
    assertTrue(out.contains("architecture: gson=x64/EXTERNAL kotlin=x64/EXTERNAL"), out)
    assertTrue(out.contains("toolset: gson=v143/SET kotlin=v143/SET"), out)
    assertTrue(out.contains("warnings: dev=false deprecated=null"), out)
    assertTrue(out.contains("cache: -DON:BOOL=TRUE\n  cache: -DP:PATH=\"a b\"\n  cache: N unset"), out)
  }

  @Test
  fun presetsJobCutsACommentAtItsFirstSlashPair() {
    val presets = file("CMakePresets.json", "{\"version\": 3, // a comment // and more\n\"configurePresets\": [{\"name\": \"a\"}]} // see \"docs\n")
    val out = Main.run("cmake-presets", presets).toString()
    assertTrue(out.contains("version (kotlin parser): 3\nversion (gson parser): 3\nconfigure preset a"), out)
  }

  @Test
  fun presetsFilesJobFollowsIncludesAndSkipsMissingOrUnversionedFiles() {
    file("CMakePresets.json", """{"version": 4, "include": ["sub/a.json", "none.json", "${'$'}{sourceDir}/b.json"]}""")
    Files.createDirectories(dir.resolve("sub"))
    file("sub/a.json", """{"version": 4, "include": ["${'$'}{fileDir}/c.json"]}""")
    file("sub/c.json", """{"version": 4}""")
    file("b.json", """{"include": []}""")
    val real = dir.toRealPath()
    assertEquals(listOf(dir.resolve("CMakePresets.json"), real.resolve("sub/a.json"), real.resolve("sub/c.json")).joinToString("\n"),
                 Main.run("cmake-presets-files", dir.toString()).toString())
  }

  @Test
  fun fileApiJobReadsToolchainsCacheAndInputs() {
    val toolchains = file("toolchains.json", """{"kind":"toolchains","toolchains":[{"language":"C",
      "compiler":{"path":"/usr/bin/cc","id":"GNU","implicit":{"linkFrameworkDirectories":["/F"]}}}]}""")
    val cache = file("cache.json", """{"kind":"cache","entries":[
      {"name":"A","value":"1","type":"BOOL","properties":[{"name":"HELPSTRING","value":"help"}]},
      {"name":"B","value":"x","type":"ODD","properties":[]}]}""")
    val inputs = file("files.json", """{"kind":"cmakeFiles","inputs":[{"path":"gen.cmake","isGenerated":true}]}""")
    val out = Main.run("cmake-file-api", toolchains, cache, inputs).toString()
    assertTrue(out.contains("C: GNU /usr/bin/cc target=null extensions=[] frameworkDirs=[/F]"), out)
    assertTrue(out.contains("A:BOOL=1  # help"), out)
    assertTrue(out.contains("B:UNINITIALIZED=x"), out)
    assertTrue(out.contains("gen.cmake cmake=false generated=true external=false"), out)
  }

  @Test
  fun toolchainWithoutCompilerFailsAndIsLogged() {
    val failures = mutableListOf<String>()
    val json = JsonParser.parseString("""{"toolchains":[{"language":"C"}]}""").asJsonObject
    assertThrows<CMakeApiException> { json.readToolchainsV1(CMakeApiFailLogger { failures += it }) }
    assertEquals(listOf("Missing 'compiler'"), failures)
  }

  @Test
  fun presetsWithoutVersionAreInvalid() {
    assertThrows<InvalidSchemaException> { VersionedSchema.getVersion("""{"configurePresets": []}""") }
  }

  @Test
  fun gsonValueStrategyAdapterRejectsIncompleteOrUnknownStrategy() {
    fun read(json: String) = ValueStrategyPairAdapter().read(JsonReader(StringReader(json)))
    assertThrows<JsonParseException> { read("""{"strategy": "set"}""") }
    assertThrows<JsonParseException> { read("""{"value": "x64", "strategy": "maybe"}""") }
    assertThrows<JsonParseException> { read("64") }
  }

  @Test
  fun gsonValueStrategyAdapterDefaultsOmittedStrategyToSet() {
    val pair = ValueStrategyPairAdapter().read(JsonReader(StringReader("""{"value": "x64"}""")))
    assertEquals(ValueStrategyPair("x64", Strategy.SET), pair)
  }

  @Test
  fun kotlinValueStrategyDeserializerRejectsNonStringNonObject() {
    assertThrows<IllegalStateException> { JSON.decodeFromString(StringOrValueStrategyPairDeserializer(), "64") }
  }
}
