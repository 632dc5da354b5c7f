/*
 * Parses a CMake cache reply into a CacheV2: each object in the required "entries" array becomes a
 * CMakeVariable keyed by its name. Each entry needs a name, value and type string, and takes its
 * description from a HELPSTRING property when one exists.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jetbrains.cidr.cpp.CPPLog
import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiException
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiFailLogger
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils.getJsonArray
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiJsonUtils.getJsonString

/**
 * associateBy keeps the last entry when two share a name, so duplicate names never fail the read.
 */
@Throws(CMakeApiException::class)
internal fun JsonObject.readCacheV2(failLogger: CMakeApiFailLogger): CacheV2 =
  getJsonArray("entries", failLogger)
    .asSequence()
    .map { it.asJsonObject.readCacheVariableV2(failLogger) }
    .associateBy { it.name }
    .let { CacheV2(it) }

@Throws(CMakeApiException::class)
private fun JsonObject.readCacheVariableV2(failLogger: CMakeApiFailLogger): CMakeVariable {
  val name = getJsonString("name", failLogger)
  val value = getJsonString("value", failLogger)
  val type = getJsonString("type", failLogger).let {
    try {
      // valueOf needs an exact, case-sensitive constant name; e.g. type "foo" lands in the catch,
      // logs "Unknown CMake variable type: X:foo" and yields UNINITIALIZED instead of failing the
      // whole cache.
      CMakeVariable.Type.valueOf(it)
    }
    catch (e: IllegalArgumentException) {
      CPPLog.LOG.warn("Unknown CMake variable type: $name:$it")
      CMakeVariable.Type.UNINITIALIZED
    }
  }
  val description = getJsonArray("properties", failLogger).readCacheVariableDescription()
  return CMakeVariable(
    name = name,
    description = description,
    type = type,
    wrappedValue = value
  )
}

@Throws(CMakeApiException::class)
private fun JsonArray.readCacheVariableDescription(): String? {
  // Returns the first HELPSTRING property's value; an empty array or one without HELPSTRING gives
  // null, and properties without a name are skipped.
  for (propertyElement in this) {
    val property: JsonObject = propertyElement.asJsonObject
    val propertyName = property.get("name")?.asString
    if (propertyName == "HELPSTRING") {
      return property.get("value").asString
    }
  }
  return null
}
