package com.jetbrains.cidr.cpp.cmake.presets.parser.gson

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a [ValueStrategyPair] either from a plain string (strategy defaults to [Strategy.SET])
 * or from an object with a value and an optional strategy (also defaulting to [Strategy.SET]), like:
 *```json
 * "CCACHE_PATH": {
 *   "value": "/usr/local/bin/ccache",
 *   "strategy": "external"
 * }
 *```
 */
@Deprecated("to be removed")
internal class ValueStrategyPairAdapter : TypeAdapter<ValueStrategyPair>() {

  companion object {

    /**
     * JSON keys structure:
     * ```
     * {"value": "CMAKE_INIT_VALUE", "strategy": "set"}
     * ```
     * where "value" holds the value and "strategy" holds either "set" or "external".
     */
    private const val valueKey = "value"
    private const val strategyKey = "strategy"

    private const val setStrategy = "set"
    private const val externalStrategy = "external"

    private fun ensureToken(jsonReader: JsonReader, expected: JsonToken) {
      val token = jsonReader.peek()
      if (token != expected) throw JsonParseException(IllegalStateException("Expected $expected, but got $token for $jsonReader"))
    }
  }

  override fun write(out: JsonWriter?, value: ValueStrategyPair?) {
    TODO("Not yet implemented")
  }

  override fun read(reader: JsonReader): ValueStrategyPair {
    when (val token = reader.peek()) {
      JsonToken.STRING -> return ValueStrategyPair(reader.nextString())
      JsonToken.BEGIN_OBJECT -> {
        reader.beginObject()
        // the value is required and is checked once the object has been read; the strategy defaults to SET
        var value: String? = null
        var strategy: Strategy? = null
        while (reader.peek() != JsonToken.END_OBJECT) {
          when (reader.nextName()) {
            valueKey -> {
              ensureToken(reader, JsonToken.STRING)
              value = reader.nextString()
            }
            strategyKey -> {
              ensureToken(reader, JsonToken.STRING)
              strategy = when (val strategyValue = reader.nextString()) {
                externalStrategy -> Strategy.EXTERNAL
                setStrategy -> Strategy.SET
                else -> throw JsonParseException(IllegalStateException("Expected either '$setStrategy' or '$externalStrategy', but got '$strategyValue' for $reader"))
              }
            }
            else -> reader.skipValue()
          }
        }
        reader.endObject()
        if (value == null) throw JsonParseException(IllegalStateException("Required field $valueKey is missing for $reader"))
        return ValueStrategyPair(value, strategy ?: Strategy.SET)
      }
      else -> throw JsonParseException(IllegalStateException("Expected STRING or BOOLEAN, but was $token for $reader"))
    }
  }

}
