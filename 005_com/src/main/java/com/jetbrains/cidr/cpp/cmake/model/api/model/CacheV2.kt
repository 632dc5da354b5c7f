/*
 * Holds the cache variables of a CMake reply, keyed by name.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable

data class CacheV2(
  val variables: Map<String, CMakeVariable>,
)
