// Stand-in for the absent IDE host: the executables that come with CMake (cmake itself and ctest beside it).
package com.jetbrains.cidr.cpp.toolchains

import java.io.File

object CMakeExecutableTool {
  enum class ToolKind(val executableName: String) {
    CMAKE("cmake"),
    CTEST("ctest");

    /** The tool's executable in the environment: the environment's cmake, or the tool of that name in cmake's directory. */
    fun findExecutable(environment: CPPEnvironment): File? {
      val cmake = environment.getCMake()?.executablePath ?: return null
      val cmakeFile = File(cmake).takeIf { it.parent != null }
                      ?: System.getenv("PATH")?.split(File.pathSeparator)?.map { File(it, cmake) }?.firstOrNull { it.canExecute() }
                      ?: return null
      return if (this == CMAKE) cmakeFile else File(cmakeFile.parentFile, executableName).takeIf { it.canExecute() }
    }
  }
}
