/*
 * Macro for the CMake executable, built from the CMAKE tool kind and a localized description.
 */
package com.jetbrains.cidr.cpp.cmake

import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.toolchains.CMakeExecutableTool

class CMakeExecutableMacro : CMakeToolExecutableMacro(
  CMakeExecutableTool.ToolKind.CMAKE,
  CMakeBundle.message("cmake.macro.executable.description")
)
