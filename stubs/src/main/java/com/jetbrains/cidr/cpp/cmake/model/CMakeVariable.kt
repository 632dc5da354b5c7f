// Stand-in for the absent IDE host: a CMake cache variable (name, type, value, help text).
package com.jetbrains.cidr.cpp.cmake.model

data class CMakeVariable(
  val name: String,
  val description: String?,
  val type: Type,
  val wrappedValue: String,
) {
  /** The variable's value as CMake holds it. */
  val value: String
    get() = wrappedValue

  enum class Type { BOOL, PATH, FILEPATH, STRING, INTERNAL, STATIC, UNINITIALIZED }
}
