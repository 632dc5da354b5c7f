/*
 * Lists the comparison kinds a two-argument condition supports and maps the parser's v3 condition
 * type onto them one to one.
 */
package com.jetbrains.cidr.cpp.cmake.presets

enum class ConditionType {
  EQUALS,
  NOT_EQUALS;

  companion object {
    fun fromV3ConditionType(v3ct: com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v3.ConditionType) = when (v3ct) {
      com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v3.ConditionType.EQUALS -> EQUALS
      com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v3.ConditionType.NOT_EQUALS -> NOT_EQUALS
    }
  }
}
