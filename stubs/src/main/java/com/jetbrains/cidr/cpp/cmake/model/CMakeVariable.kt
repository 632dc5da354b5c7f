// Stand-in for the absent IDE host: a CMake cache variable (name, type, value, help text).
package com.jetbrains.cidr.cpp.cmake.model

data class CMakeVariable(
  val name: String,
  val description: String?,
  val type: Type,
  val wrappedValue: String,
) {
  enum class Type { BOOL, PATH, FILEPATH, STRING, INTERNAL, STATIC, UNINITIALIZED }
}
