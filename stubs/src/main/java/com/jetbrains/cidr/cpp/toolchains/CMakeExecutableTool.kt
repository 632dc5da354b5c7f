// Stand-in for the absent IDE host: the executables that come with CMake (cmake itself and ctest beside it).
package com.jetbrains.cidr.cpp.toolchains

import com.intellij.openapi.application.PathManager
import java.io.File
import java.nio.file.Path

object CMakeExecutableTool {
  /** The help pages of the CMake that comes with the IDE (under its home). */
  @JvmStatic
  val bundledCMakeDocumentation: Path get() = PathManager.getHomeDir().resolve("bin/cmake/share/cmake/Help")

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
