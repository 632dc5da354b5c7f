// Stand-in for the absent IDE host: the kinds of CMake generators.
package com.jetbrains.cidr.cpp.cmake.model

enum class CMakeGeneratorType {
  Ninja, NinjaMultiConfig, Unix, MinGW, NMake, VisualStudio, Xcode, Other;

  companion object {
    @JvmStatic
    fun isVS(type: CMakeGeneratorType): Boolean = type == VisualStudio
  }
}
