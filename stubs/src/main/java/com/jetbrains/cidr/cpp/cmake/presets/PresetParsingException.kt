// Stand-in for the absent IDE host: the base of the presets loader's parsing failures (no files, a file that does not parse).
package com.jetbrains.cidr.cpp.cmake.presets

open class PresetParsingException : Exception()
