/*
 * Holds a string value and its strategy, with SET as the default.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common

import kotlinx.serialization.Serializable

@Serializable
data class ValueStrategyPair(
  val value: String? = null,
  val strategy: Strategy? = Strategy.SET,
) {
  companion object
}
