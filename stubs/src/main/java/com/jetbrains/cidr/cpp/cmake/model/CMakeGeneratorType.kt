// Stand-in for the absent IDE host: the kinds of CMake generators.
package com.jetbrains.cidr.cpp.cmake.model

enum class CMakeGeneratorType {
  Ninja, NinjaMultiConfig, Unix, MinGW, NMake, VisualStudio, Xcode, Other,
  /** No generator named: a preset or CMake picks it, so whether it is single-configuration is not known. */
  None;

  /** Java callers name the Xcode generator as `XCODE.INSTANCE`. */
  class XCODE private constructor() {
    companion object {
      @JvmField
      val INSTANCE: CMakeGeneratorType = Xcode
    }
  }

  companion object {
    /** The type of the generator a -G value (or a preset's generator) names; Other for none. */
    @JvmStatic
    fun fromGeneratorSpec(spec: String?): CMakeGeneratorType =
      if (spec == null) Other else CMakeGeneratorSpec.createFromCommandLineOption(spec).generator

    @JvmStatic
    fun isVS(type: CMakeGeneratorType): Boolean = type == VisualStudio

    @JvmStatic
    fun isNinja(type: CMakeGeneratorType): Boolean = type == Ninja || type == NinjaMultiConfig

    /** Generators that build one configuration, chosen by CMAKE_BUILD_TYPE (not Visual Studio, Xcode or Ninja Multi-Config). */
    @JvmStatic
    fun isSingleConfigurationGenerator(type: CMakeGeneratorType): Boolean = type != VisualStudio && type != Xcode && type != NinjaMultiConfig && type != None
  }
}
