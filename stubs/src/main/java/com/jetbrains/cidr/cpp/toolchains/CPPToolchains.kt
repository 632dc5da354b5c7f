// Stand-in for the absent IDE host: the configured toolchains: only the default one, the system's tools.
package com.jetbrains.cidr.cpp.toolchains

import com.jetbrains.cidr.toolchains.EnvironmentProblems

class CPPToolchains {
  class Toolchain(val name: String, val toolSetKind: CPPToolSet.Kind, val toolSetPath: String?)

  val toolchains: MutableList<Toolchain> = mutableListOf(Toolchain("Default", CPPToolSet.Kind.SYSTEM, null))

  fun getToolchainByNameOrDefault(name: String?): Toolchain? =
    toolchains.firstOrNull { it.name == name } ?: toolchains.firstOrNull()

  companion object {
    private val instance = CPPToolchains()

    @JvmStatic
    fun getInstance(): CPPToolchains = instance

    @JvmStatic
    fun createCPPEnvironment(project: Any?, toolchain: Toolchain, problems: EnvironmentProblems, remote: Boolean): CPPEnvironment? =
      CPPEnvironment(toolchain)
  }
}
