/*
 * Holds a cache variable's value and its optional type.
 */
package com.jetbrains.cidr.cpp.cmake.presets

data class ParsedCacheVariable(
  val value: Any,
  val type: String? = null,
)
