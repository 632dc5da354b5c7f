/*
 * Reads a JSON object into a map from entry name to ParsedCacheVariable. Each entry may be a
 * boolean, a string, null, or a nested object with "value" and "type" keys. The reader is walked
 * strictly in order, so each nested object is read to its end before the next key.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.gson

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.jetbrains.cidr.cpp.cmake.presets.ParsedCacheVariable
import com.jetbrains.cidr.cpp.cmake.presets.PresetMacroString

/**
 * Obsolete adapter reading a [Map<String, ParsedCacheVariable>]. Each entry is either a boolean, a string, null
 * or an object with "value" and "type" keys.
 */
@Suppress("RedundantLabel")
@Deprecated("to be removed")
internal class ParsedCacheVariableAdapter : TypeAdapter<Map<String, ParsedCacheVariable?>>() {
  override fun write(out: JsonWriter, value: Map<String, ParsedCacheVariable?>) {
    TODO("Not yet implemented")
  }

  /**
   * Reads exactly one JSON object, including its closing brace. The built map keeps entry order,
   * and a repeated key replaces the earlier entry.
   */
  override fun read(reader: JsonReader) = buildMap {
    reader.beginObject()
    while (reader.peek() != JsonToken.END_OBJECT) {
      val key = reader.nextName()
      val token = reader.peek()
      when (token) {
        // A bare boolean always gets the fixed type "BOOL"; for example, "FOO": true becomes
        // ParsedCacheVariable(true, "BOOL").
        JsonToken.BOOLEAN -> this[key] = ParsedCacheVariable(reader.nextBoolean(), "BOOL")
        // A bare string carries no type; it is wrapped so that macros in it can be handled later.
        JsonToken.STRING -> this[key] = ParsedCacheVariable(PresetMacroString(reader.nextString()))
        JsonToken.NULL -> {
          reader.nextNull()
          // A JSON null is kept as an entry with a null value rather than dropped.
          this[key] = null
        }
        JsonToken.BEGIN_OBJECT -> {
          reader.beginObject()
          var value: Any? = null
          var type: String? = null
          // Keys inside the nested object may come in either order; any key other than "value" or
          // "type" aborts parsing.
          while (reader.peek() != JsonToken.END_OBJECT) {
            when (val name = reader.nextName()) {
              "value" -> {
                val valueTokenType = reader.peek()
                when (valueTokenType) {
                  JsonToken.BOOLEAN -> value = reader.nextBoolean()
                  JsonToken.STRING -> value = PresetMacroString(reader.nextString())
                  else -> throw JsonParseException(IllegalStateException("Expected STRING or BOOLEAN, but was $valueTokenType for $reader"))
                }
              }
              "type" -> type = reader.nextString()
              else -> throw JsonParseException(IllegalStateException("Unexpected key $name for $reader"))
            }
          }
          reader.endObject()
          // The type may stay null, but a missing value throws; for example, {"type": "PATH"}
          // fails.
          this[key] = ParsedCacheVariable(value ?: throw JsonParseException(IllegalStateException("Missing value for $key in $reader")), type)
        }
        else -> throw JsonParseException(IllegalStateException("Unexpected element ${reader.peek()} for $reader"))
      }
    }
    reader.endObject()
  }
}
