// Stand-in for the absent IDE host: typed access to the JSON of a CMake file-API reply.
// A required member that is missing or of another type is reported to the fail logger and thrown.
package com.jetbrains.cidr.cpp.cmake.model.api

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object CMakeApiJsonUtils {
  private fun fail(message: String, failLogger: CMakeApiFailLogger): Nothing {
    failLogger.fail(message)
    throw CMakeApiException(message)
  }

  private fun required(obj: JsonObject, name: String, failLogger: CMakeApiFailLogger): JsonElement =
    obj.get(name)?.takeUnless { it.isJsonNull } ?: fail("Missing '$name'", failLogger)

  @JvmStatic
  fun getJsonObject(obj: JsonObject, name: String, failLogger: CMakeApiFailLogger): JsonObject =
    required(obj, name, failLogger).let { if (it.isJsonObject) it.asJsonObject else fail("'$name' is not an object", failLogger) }

  @JvmStatic
  @JvmName("getJsonArrayOf")
  fun JsonObject.getJsonArray(name: String, failLogger: CMakeApiFailLogger): JsonArray = getJsonArray(this, name, failLogger)

  @JvmStatic
  fun getJsonArray(obj: JsonObject, name: String, failLogger: CMakeApiFailLogger): JsonArray =
    required(obj, name, failLogger).let { if (it.isJsonArray) it.asJsonArray else fail("'$name' is not an array", failLogger) }

  @JvmStatic
  @JvmName("getJsonStringOf")
  fun JsonObject.getJsonString(name: String, failLogger: CMakeApiFailLogger): String = getJsonString(this, name, failLogger)

  @JvmStatic
  fun getJsonString(obj: JsonObject, name: String, failLogger: CMakeApiFailLogger): String =
    asString(required(obj, name, failLogger), name, failLogger)

  @JvmStatic
  fun asString(element: JsonElement, name: String, failLogger: CMakeApiFailLogger): String =
    if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else fail("'$name' is not a string", failLogger)

  @JvmStatic
  fun getOptionalJsonString(obj: JsonObject, name: String): String? =
    obj.get(name)?.takeIf { it.isJsonPrimitive }?.asString

  @JvmStatic
  fun getOptionalJsonArray(obj: JsonObject, name: String): JsonArray? =
    obj.get(name)?.takeIf { it.isJsonArray }?.asJsonArray

  @JvmStatic
  fun getOptionalJsonObject(obj: JsonObject, name: String): JsonObject? =
    obj.get(name)?.takeIf { it.isJsonObject }?.asJsonObject

  @JvmStatic
  fun JsonObject.getOptionalBoolean(name: String): Boolean? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean

  @JvmStatic
  @JvmName("mapObjectsOf")
  fun <T> JsonArray.mapObjects(name: String, failLogger: CMakeApiFailLogger, mapper: (JsonObject) -> T): List<T> =
    mapObjects(this, name, failLogger, mapper)

  @JvmStatic
  fun <T> mapObjects(array: JsonArray, name: String, failLogger: CMakeApiFailLogger, mapper: (JsonObject) -> T): List<T> =
    array.map { if (it.isJsonObject) mapper(it.asJsonObject) else fail("An element of '$name' is not an object", failLogger) }
}
