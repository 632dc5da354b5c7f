// Stand-in for the absent IDE host: the environment a toolchain runs in.
package com.jetbrains.cidr.cpp.toolchains

open class CPPEnvironment(val toolchain: CPPToolchains.Toolchain) {
  val toolSet: CPPToolSet
    get() = CPPToolSet(toolchain.toolSetKind)

  val isMSVC: Boolean
    get() = toolchain.toolSetKind == CPPToolSet.Kind.MSVC
}
