/*
 * Reads the version number from a presets JSON document and reports any decoding failure as
 * InvalidSchemaException.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common

import com.jetbrains.cidr.cpp.cmake.presets.InvalidSchemaException
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.JSON
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException

@Serializable
data class VersionedSchema(val version: Int) {
  companion object {
    @Throws(InvalidSchemaException::class)
    fun getVersion(content: String): Int {
      return try {
        // Only the version field is declared, so the decode yields just that integer.
        JSON.decodeFromString<VersionedSchema>(content).version
      } catch (ex: MissingFieldException) {
        // A missing version raises MissingFieldException, which is a subclass of
        // SerializationException. This branch catches it first, and both branches wrap the cause.
        throw InvalidSchemaException(ex)
      } catch (ex: SerializationException) {
        throw InvalidSchemaException(ex)
      }
    }
  }
}
