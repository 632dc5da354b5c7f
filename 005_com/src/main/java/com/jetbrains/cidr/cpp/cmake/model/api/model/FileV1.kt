/*
 * Describes one CMake input file by path, with three origin flags.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

data class FileV1(
    val path: String,
    val isCMake: Boolean,
    val isGenerated: Boolean,
    val isExternal: Boolean,
)
