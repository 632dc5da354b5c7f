/*
 * Parsing failure raised when no preset files are found.
 */
package com.jetbrains.cidr.cpp.cmake.presets

internal class NoPresetFilesException() : PresetParsingException()
