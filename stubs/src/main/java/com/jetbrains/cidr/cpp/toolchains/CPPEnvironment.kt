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

  /** The machine as a Kotlin property (callers use both forms). */
  val hostMachine: HostMachine
    @JvmName("hostMachineProperty") get() = getHostMachine()

  /** The ninja on this machine's PATH, null if there is none. */
  fun getNinja(): java.io.File? =
    System.getenv("PATH")?.split(java.io.File.pathSeparator)?.map { java.io.File(it, "ninja") }?.firstOrNull { it.canExecute() }

  /** A path on this machine as the environment sees it (the same, for this machine). */
  fun toEnvPath(localPath: String): String = localPath

  /** A path the environment names, on this machine: relative ones against the base directory. */
  fun toLocalPath(basedir: java.io.File?, path: String): String =
    if (basedir == null || java.io.File(path).isAbsolute) path else java.io.File(basedir, path).path
}
