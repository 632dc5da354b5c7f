// Stand-in for the absent IDE host: CMake's CMAKE_HOST_SYSTEM_NAME for the machine an environment runs on.
package com.jetbrains.cidr.cpp.cmake.model

import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment

enum class CMakeHostSystemName {
  Windows, Darwin, Linux;

  companion object {
    @JvmStatic
    fun fromCppEnvironment(environment: CPPEnvironment): CMakeHostSystemName {
      val os = System.getProperty("os.name").lowercase()
      return when {
        os.startsWith("windows") -> Windows
        os.startsWith("mac") -> Darwin
        else -> Linux
      }
    }
  }
}
