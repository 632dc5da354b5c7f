/*
 * ValueStrategyPairAdapter maps the JSON strings "set" and "external" to these constants.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.gson

@Deprecated("to be removed")
enum class Strategy {SET, EXTERNAL}
