/*
 * Models the toolchains reply and parses it from JSON. readToolchainsV1 maps each object in the
 * required "toolchains" array through readToolchainV1, which needs a language and a compiler
 * object and hands the compiler to readCompilerV1. Every compiler field is optional.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

import com.google.gson.JsonObject
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiException
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiFailLogger
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils

data class ToolchainsV1(
  val toolchains: List<ToolchainV1>
)

@Throws(CMakeApiException::class)
fun JsonObject.readToolchainsV1(failLogger: CMakeApiFailLogger): ToolchainsV1 {
  val toolchainsList = CMakeApiJsonUtils.getJsonArray(this, "toolchains", failLogger)
  val toolchains = CMakeApiJsonUtils.mapObjects(toolchainsList, "toolchains", failLogger) { it.readToolchainV1(failLogger) }
  return ToolchainsV1(toolchains)
}

@Throws(CMakeApiException::class)
private fun JsonObject.readToolchainV1(failLogger: CMakeApiFailLogger): ToolchainV1 {
  val language = CMakeApiJsonUtils.getJsonString(this, "language", failLogger)
  // A missing "sourceFileExtensions" array gives an empty list; each present element is read
  // through asString with the same fail logger.
  val sourceFileExtensions = CMakeApiJsonUtils.getOptionalJsonArray(this, "sourceFileExtensions")?.map {
    CMakeApiJsonUtils.asString(it, "sourceFileExtensions", failLogger)
  } ?: emptyList()
  val compiler = CMakeApiJsonUtils.getJsonObject(this, "compiler", failLogger).readCompilerV1(failLogger)
  return ToolchainV1(language, compiler, sourceFileExtensions)
}

@Throws(CMakeApiException::class)
private fun JsonObject.readCompilerV1(failLogger: CMakeApiFailLogger): ToolchainCompilerV1 {
  // path, id and target stay null when absent rather than failing the read.
  val path = CMakeApiJsonUtils.getOptionalJsonString(this, "path")
  val id = CMakeApiJsonUtils.getOptionalJsonString(this, "id")
  val target = CMakeApiJsonUtils.getOptionalJsonString(this, "target")
  val implicitObject = CMakeApiJsonUtils.getOptionalJsonObject(this, "implicit")
  // Inside run, this is the "implicit" object, so the lookup reads its nested array; a missing
  // "implicit" object or a missing array both give an empty list.
  val implicitLinkFrameworkDirectories = implicitObject?.run {
    CMakeApiJsonUtils.getOptionalJsonArray(this, "linkFrameworkDirectories")?.map { element ->
      CMakeApiJsonUtils.asString(element, "linkFrameworkDirectories", failLogger)
    }
  } ?: emptyList()
  return ToolchainCompilerV1(path,
                             id,
                             target,
                             implicitLinkFrameworkDirectories)
}
