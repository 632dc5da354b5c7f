// Stand-in for the absent IDE host: the $CMakeExecutable$ / $CTestExecutable$ macros: the path of a CMake tool in the
// data context's environment (else the default toolchain's).
package com.jetbrains.cidr.cpp.cmake

import com.intellij.ide.macro.Macro
import com.intellij.openapi.actionSystem.DataContext
import com.jetbrains.cidr.cpp.toolchains.CMakeExecutableTool
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains

abstract class CMakeToolExecutableMacro(private val kind: CMakeExecutableTool.ToolKind, private val description: String) : Macro() {
  override fun getName(): String = if (kind == CMakeExecutableTool.ToolKind.CMAKE) "CMakeExecutable" else "CTestExecutable"

  override fun getDescription(): String = description

  override fun expand(dataContext: DataContext): String? {
    val environment = dataContext.getData(CPPEnvironment.KEY)
                      ?: CPPToolchains.getInstance().defaultToolchain?.let { CPPEnvironment(it) }
                      ?: return null
    return kind.findExecutable(environment)?.path
  }
}
