// Stand-in for the absent IDE host: the environment a toolchain runs in.
package com.jetbrains.cidr.cpp.toolchains

import java.io.File

open class CPPEnvironment(val toolchain: CPPToolchains.Toolchain) {
  class ToolSet(val kind: CPPToolSet.Kind) {
    val pathSeparator: Char
      get() = File.pathSeparatorChar
  }

  val toolSet: ToolSet
    get() = ToolSet(toolchain.toolSetKind)

  val isMSVC: Boolean
    get() = toolchain.toolSetKind == CPPToolSet.Kind.MSVC
}
