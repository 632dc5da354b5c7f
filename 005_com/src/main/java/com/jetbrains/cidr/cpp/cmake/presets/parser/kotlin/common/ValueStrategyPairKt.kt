/*
 * Defines the two strategy spellings as private file-level constants.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common

private const val SET_VALUE = "set"
private const val EXTERNAL_VALUE = "external"
