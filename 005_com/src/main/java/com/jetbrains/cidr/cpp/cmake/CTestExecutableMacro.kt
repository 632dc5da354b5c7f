/*
 * Configures CMakeToolExecutableMacro with the CTest tool kind and a localized description, adding
 * no behavior.
 */
package com.jetbrains.cidr.cpp.cmake

import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.toolchains.CMakeExecutableTool

class CTestExecutableMacro : CMakeToolExecutableMacro(CMakeExecutableTool.ToolKind.CTEST, CMakeBundle.message("ctest.macro.executable.description"))
