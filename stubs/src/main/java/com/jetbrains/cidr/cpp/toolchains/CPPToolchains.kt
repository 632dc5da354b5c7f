// Stand-in for the absent IDE host: the configured toolchains (none are configured here).
package com.jetbrains.cidr.cpp.toolchains

class CPPToolchains {
  class Toolchain(val name: String, val toolSetKind: CPPToolSet.Kind, val toolSetPath: String?)

  val toolchains: MutableList<Toolchain> = mutableListOf()

  fun getToolchainByNameOrDefault(name: String?): Toolchain? =
    toolchains.firstOrNull { it.name == name } ?: toolchains.firstOrNull()

  companion object {
    private val instance = CPPToolchains()

    @JvmStatic
    fun getInstance(): CPPToolchains = instance
  }
}
