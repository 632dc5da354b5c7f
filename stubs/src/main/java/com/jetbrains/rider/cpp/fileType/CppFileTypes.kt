// Stand-in for the absent IDE host: the C++ source and header file types.
package com.jetbrains.rider.cpp.fileType

import com.intellij.openapi.fileTypes.FileType

object CppSourceFileType : FileType {
  override fun getName(): String = "C++"
  override fun getDefaultExtension(): String = "cpp"
}

object CppHeaderFileType : FileType {
  override fun getName(): String = "C++ header"
  override fun getDefaultExtension(): String = "h"
}
