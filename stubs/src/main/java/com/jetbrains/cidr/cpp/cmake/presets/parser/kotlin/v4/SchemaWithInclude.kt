// Stand-in for the absent IDE host: the v4+ presets schema's "include" list of other presets files.
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v4

import kotlinx.serialization.Serializable

@Serializable
data class SchemaWithInclude(val include: List<String> = emptyList())
