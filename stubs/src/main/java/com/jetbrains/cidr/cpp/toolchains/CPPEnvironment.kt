// Stand-in for the absent IDE host: the environment a toolchain runs in.
package com.jetbrains.cidr.cpp.toolchains

import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import com.jetbrains.cidr.system.HostMachine

open class CPPEnvironment(val toolchain: CPPToolchains.Toolchain) : CidrToolEnvironment {
  val toolSet: CPPToolSet
    get() = toolchain.toolSet

  val isMSVC: Boolean
    get() = toolchain.toolSetKind == CPPToolSet.Kind.MSVC

  /** The CMake this environment runs: `cmake` on PATH unless the system property `clion.cmake.path` names one. */
  fun getCMake(): CMake? = CMake(System.getProperty("clion.cmake.path") ?: "cmake", getHostMachine())

  fun getHostMachine(): HostMachine = HostMachine.LOCAL
}
