/*
 * Exception raised when macro text in a preset string cannot be parsed.
 */
package com.jetbrains.cidr.cpp.cmake.presets

internal class MacroExpansionException(message: String) : Exception(message)
