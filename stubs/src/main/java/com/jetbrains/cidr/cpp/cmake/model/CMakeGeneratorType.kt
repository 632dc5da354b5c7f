// Stand-in for the absent IDE host: the kinds of CMake generators.
package com.jetbrains.cidr.cpp.cmake.model

enum class CMakeGeneratorType {
  Ninja, NinjaMultiConfig, Unix, MinGW, NMake, VisualStudio, Xcode, Other;

  /** Java callers name the Xcode generator as `XCODE.INSTANCE`. */
  class XCODE private constructor() {
    companion object {
      @JvmField
      val INSTANCE: CMakeGeneratorType = Xcode
    }
  }

  companion object {
    @JvmStatic
    fun isVS(type: CMakeGeneratorType): Boolean = type == VisualStudio

    @JvmStatic
    fun isNinja(type: CMakeGeneratorType): Boolean = type == Ninja || type == NinjaMultiConfig

    /** Generators that build one configuration, chosen by CMAKE_BUILD_TYPE (not Visual Studio, Xcode or Ninja Multi-Config). */
    @JvmStatic
    fun isSingleConfigurationGenerator(type: CMakeGeneratorType): Boolean = type != VisualStudio && type != Xcode && type != NinjaMultiConfig
  }
}
