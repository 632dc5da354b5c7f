// Stand-in for the absent IDE host: CMake PSI helpers.
package com.jetbrains.cmake.psi.util

import com.jetbrains.cmake.psi.CMakeCommand

object CMakePsiUtils {
  /** Whether the command has this name (CMake command names are case-insensitive). */
  @JvmStatic
  fun isCommand(command: CMakeCommand, name: String): Boolean = command.name.equals(name, ignoreCase = true)
}
