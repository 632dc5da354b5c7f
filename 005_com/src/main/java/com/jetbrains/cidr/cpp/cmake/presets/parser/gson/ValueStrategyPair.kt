/*
 * Pairs a string value with a strategy, which defaults to SET.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.gson

@Deprecated("to be removed")
data class ValueStrategyPair(val value: String, val strategy: Strategy = Strategy.SET)
