// Stand-in for the absent IDE host: the text of a presets file and where it came from.
package com.jetbrains.cidr.cpp.cmake.presets

import java.nio.file.Path

interface PresetContent {
  val file: Path
  val data: String
}
