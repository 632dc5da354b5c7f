// Stand-in for the absent IDE host: the CMake file type (CMakeLists.txt, *.cmake).
package com.jetbrains.cmake

import com.intellij.openapi.fileTypes.FileType

object CMakeListsFileType : FileType {
  override fun getName(): String = "CMake"

  override fun getDefaultExtension(): String = "cmake"

  /** The extensions of CMake files (CMakeLists.txt counts by its name). */
  @JvmStatic
  fun getAllExtensions(): Array<String> = arrayOf("txt", "cmake")

  @JvmStatic
  fun isCMakeFileByName(name: String): Boolean = name == "CMakeLists.txt" || name.endsWith(".cmake")
}
