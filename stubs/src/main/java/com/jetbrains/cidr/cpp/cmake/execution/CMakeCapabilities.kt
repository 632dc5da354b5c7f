// Stand-in for the host's API: what `cmake -E capabilities` tells of a CMake (its version and generators).
package com.jetbrains.cidr.cpp.cmake.execution

import com.google.gson.JsonParser
import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.GeneralCommandLine
import com.jetbrains.cidr.cpp.toolchains.CMakeExecutableTool
import com.jetbrains.cidr.system.HostMachine

class CMakeCapabilities(val version: String, val generators: List<Generator>) {
  class Generator(val name: String, val extraGenerators: List<String>, val platformSupport: Boolean, val toolsetSupport: Boolean)
}

/** Runs `cmake -E capabilities` (the cmake on PATH, else CMAKE_EXECUTABLE) and reads its answer. */
@Throws(ExecutionException::class)
fun CMakeExecutableTool.safeGetCMakeCapabilities(): CMakeCapabilities {
  val cmake = System.getenv("CMAKE_EXECUTABLE") ?: "cmake"
  val output = HostMachine.LOCAL.runProcess(GeneralCommandLine(cmake, "-E", "capabilities"), 60_000)
  if (output.exitCode != 0) throw ExecutionException("$cmake -E capabilities failed: ${output.stderr}")
  val json = try { JsonParser.parseString(output.stdout).asJsonObject } catch (e: RuntimeException) { throw ExecutionException("not JSON: ${e.message}") }
  val generators = json.getAsJsonArray("generators").map { it.asJsonObject }.map { g ->
    CMakeCapabilities.Generator(g.get("name").asString, g.getAsJsonArray("extraGenerators")?.map { it.asString }.orEmpty(),
                                g.get("platformSupport")?.asBoolean ?: false, g.get("toolsetSupport")?.asBoolean ?: false)
  }
  return CMakeCapabilities(json.getAsJsonObject("version").get("string").asString, generators)
}
