/*
 * Builds a FilesV1 from a CMake inputs reply: each object in the required "inputs" array becomes a
 * FileV1 stored under its own path.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

import com.google.gson.JsonObject
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiException
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiFailLogger
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils.getJsonArray
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils.getJsonString
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils.getOptionalBoolean
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils.mapObjects

@Throws(CMakeApiException::class)
internal fun JsonObject.readFilesV1(failLogger: CMakeApiFailLogger): FilesV1 {
  val inputsArray = getJsonArray("inputs", failLogger)
  // Each element yields a path-to-descriptor pair, and toMap keeps the last pair when two inputs
  // share a path.
  val inputs = inputsArray.mapObjects("inputs", failLogger) {
    val fileV1 = it.readFileV1(failLogger)
    fileV1.path to fileV1
  }
  return FilesV1(inputs.toMap())
}

@Throws(CMakeApiException::class)
private fun JsonObject.readFileV1(failLogger: CMakeApiFailLogger): FileV1 {
  // Only path is required; each absent flag reads as false, so an entry with just a path counts as
  // neither generated, external nor CMake.
  return FileV1(
    path = getJsonString("path", failLogger),
    isGenerated = getOptionalBoolean("isGenerated") ?: false,
    isExternal = getOptionalBoolean("isExternal") ?: false,
    isCMake = getOptionalBoolean("isCMake") ?: false,
  )
}
