package com.jetbrains.cidr.cpp.cmake.settings

import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable

private val variableRegex = getVariableWithNameRegex(".*?")

/**
 * Parses a CMake cache variable from its string form.
 * Known values are left empty; a missing or unknown type becomes UNINITIALIZED.
 */
internal fun String.getVariable(): CMakeVariable? {
  // A string that the pattern does not match in full yields null, never a partial variable.
  val match = variableRegex.matchEntire(this) ?: return null
  val name = match.groups["name"]?.value
  val value = match.groups["value"]?.value
  val type = match.groups["type"]?.value?.let {
    // Enum valueOf is case-sensitive and throws on unknown names; the catch turns that into null
    // for the fallback.
    try {
      CMakeVariable.Type.valueOf(it)
    }
    catch (e: IllegalArgumentException) {
      null
    }
  } ?: CMakeVariable.Type.UNINITIALIZED
  if (name == null || value == null) return null
  return CMakeVariable(name, null, type, value)
}
