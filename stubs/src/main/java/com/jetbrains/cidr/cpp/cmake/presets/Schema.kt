// Stand-in for the absent IDE host: a loaded presets schema: where it was loaded from, its contents and their versions.
package com.jetbrains.cidr.cpp.cmake.presets

import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.VersionedSchema
import java.nio.file.Path

class Schema(val path: Path, val contents: List<PresetContent>, val versions: List<Int>) {
  companion object {
    /** Reads each content's schema version (an invalid one throws InvalidSchemaException). */
    @JvmStatic
    fun loadFrom(path: Path, contents: List<PresetContent>): Schema =
      Schema(path, contents, contents.map { VersionedSchema.getVersion(it.data) })
  }
}
