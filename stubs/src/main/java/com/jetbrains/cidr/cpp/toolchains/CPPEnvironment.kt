// Stand-in for the absent IDE host: the environment a toolchain runs in.
package com.jetbrains.cidr.cpp.toolchains

import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import com.jetbrains.cidr.system.HostMachine

open class CPPEnvironment(val toolchain: CPPToolchains.Toolchain) : CidrToolEnvironment() {
  val toolSet: CPPToolSet
    get() = toolchain.toolSet

  val isMSVC: Boolean
    get() = toolchain.toolSetKind == CPPToolSet.Kind.MSVC

  /** The CMake this environment runs: `cmake` on PATH unless the system property `clion.cmake.path` names one. */
  fun getCMake(): CMake? = CMake(System.getProperty("clion.cmake.path") ?: "cmake", getHostMachine())

  override fun getHostMachine(): HostMachine = HostMachine.LOCAL

  /** Whether the tool set is Cygwin. */
  val isCygwin: Boolean
    get() = toolchain.toolSetKind == CPPToolSet.Kind.CYGWIN

  /** The GDB the toolchain debugs with: its debugger's executable, found on PATH when given by name. */
  fun getGDB(): GDB? {
    val path = toolchain.debugger.gdbExecutablePath ?: return null
    val file = java.io.File(path)
    if (file.isAbsolute) return GDB(file)
    val found = System.getenv("PATH")?.split(java.io.File.pathSeparator)?.map { java.io.File(it, path) }?.firstOrNull { it.canExecute() }
    return found?.let { GDB(it) }
  }

  /** The machine as a Kotlin property (callers use both forms). */
  val hostMachine: HostMachine
    @JvmName("hostMachineProperty") get() = getHostMachine()

  /** The ninja on this machine's PATH, null if there is none. */
  fun getNinja(): java.io.File? =
    System.getenv("PATH")?.split(java.io.File.pathSeparator)?.map { java.io.File(it, "ninja") }?.firstOrNull { it.canExecute() }

  /** The environment variables the tools get: this machine's. */
  val environment: Map<String, String>
    get() = System.getenv()

  /** The environment a shell script leaves after it runs (sourced by `sh`) starting from [environment]. */
  fun readEnvironment(script: String, environment: Map<String, String>): Map<String, String> {
    val process = ProcessBuilder("sh", "-c", ". \"\$1\" >/dev/null 2>&1; env", "sh", script).apply {
      environment().clear()
      environment().putAll(environment)
      redirectErrorStream(false)
    }.start()
    val text = process.inputStream.bufferedReader().readText()
    process.waitFor()
    return text.lines().mapNotNull { line -> line.indexOf('=').takeIf { it > 0 }?.let { line.substring(0, it) to line.substring(it + 1) } }
      .filter { (name, value) -> environment[name] != value }.toMap()
  }

  /** A path on this machine as the environment sees it (the same, for this machine). */
  fun toEnvPath(localPath: String): String = localPath

  /** A path the environment names, on this machine: relative ones against the base directory. */
  fun toLocalPath(basedir: java.io.File?, path: String): String =
    if (basedir == null || java.io.File(path).isAbsolute) path else java.io.File(basedir, path).path

  /** An executable a compiler path resolved to on this machine, or why it did not. */
  class ExecutablePathResult(val path: String?, val errorMessage: String?)

  companion object {
    /** The data-context key that carries the environment a macro expands in. */
    @JvmField
    val KEY: com.intellij.openapi.actionSystem.DataKey<CPPEnvironment> = com.intellij.openapi.actionSystem.DataKey.create("CPPEnvironment")
  }
}
