// Stand-in for the absent IDE host: the Json format the presets parser decodes schemas with.
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin

import kotlinx.serialization.json.Json

val JSON: Json = Json { ignoreUnknownKeys = true }
