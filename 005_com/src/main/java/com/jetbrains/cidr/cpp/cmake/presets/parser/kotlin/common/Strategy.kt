package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CMake Presets specification allows value of "strategy" to be either "set" or "external".
 * This enum class defines this behaviour in type-safe manner.
 */
@Serializable
enum class Strategy(val value: String) {
  @SerialName("set")
  SET("set"),
  @SerialName("external")
  EXTERNAL("external"),
  ;

  val isExternal: Boolean
    get() = this == EXTERNAL
}
