// Stand-in for the absent IDE host: what a loaded CMake profile's configuration holds: its name and its CMake cache.
package com.jetbrains.cidr.cpp.cmake.model

class CMakeModelConfigurationData(val configName: String, val cacheConfigurator: CMakeCacheConfigurator,
                                  /** The profile's generation directory (null when not known). */
                                  val generationDir: java.io.File? = null)

/** The variables of a profile's CMakeCache.txt. */
class CMakeCacheConfigurator(private val cache: CMakeCacheFile) {
  fun getValues(): List<CMakeVariable> = cache.variables

  fun findVariable(name: String): CMakeVariable? = cache.getVariable(name)
}
