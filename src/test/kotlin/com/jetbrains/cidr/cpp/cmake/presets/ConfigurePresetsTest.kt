package com.jetbrains.cidr.cpp.cmake.presets

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class ConfigurePresetsTest {
  @TempDir
  lateinit var dir: Path

  private fun run(text: String): String =
    Main.run("cmake-configure-presets", Files.writeString(dir.resolve("CMakePresets.json"), text).toString()).toString()

  @Test
  fun v2PresetsExpandMacrosAndReportMissingGeneratorOrBinaryDir() {
    val out = run("""{"version": 2, "configurePresets": [
      {"name": "ok", "generator": "Ninja", "binaryDir": "${'$'}{sourceDir}/b/${'$'}{presetName}", "cacheVariables": {"G": "${'$'}{generator}", "U": null}},
      {"name": "nogen", "binaryDir": "x"}, {"name": "nodir", "generator": "Ninja"}, {"name": "kid", "inherits": "ok"}]}""")
    assertTrue(out.contains("ConfigurePresetV2 ok\n  enabled: true\n  generator: Ninja\n  binaryDir: $dir/b/ok\n  -DG=Ninja\n"), out)
    assertTrue(out.contains("nogen\n  enabled: true\n  problem (cmake.presets) ${dir.resolve("CMakePresets.json")}: Configure preset 'nogen' has no generator"), out)
    assertTrue(out.contains("has no binary directory"), out)
    assertTrue(out.contains("kid inherits=[ok]\n  enabled: true\n  generator: Ninja\n  binaryDir: $dir/b/kid\n"), out)
  }

  @Test
  fun schemaVersionPicksTheModelAndConditionsDecideEnabled() {
    val condition = """"condition": {"type": "notEquals", "lhs": "${'$'}{presetName}", "rhs": "off"}"""
    val out = run("""{"version": 7, "configurePresets": [{"name": "on", $condition}, {"name": "off", $condition}]}""")
    assertTrue(out.contains("ConfigurePresetV7 on\n  enabled: true"), out)
    assertTrue(out.contains("ConfigurePresetV7 off\n  enabled: false"), out)
    assertTrue(run("""{"version": 10, "configurePresets": [{"name": "x"}]}""").contains("ConfigurePresetV10 x"))
  }

  @Test
  fun cacheVariableArguments() {
    assertEquals("-DB:BOOL=FALSE", CacheVariable(false, "BOOL").toCMakeArgument("B"))
    assertEquals("-DP=\"a b\"", CacheVariable("a b", null).toCMakeArgument("P"))
  }
}
