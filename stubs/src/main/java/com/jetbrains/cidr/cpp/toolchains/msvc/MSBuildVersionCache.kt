// Stand-in for the absent IDE host: the MSBuild version found on a PATH, read once per PATH.
package com.jetbrains.cidr.cpp.toolchains.msvc

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.openapi.util.Version
import com.jetbrains.cidr.system.HostMachine
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class MSBuildVersionCache {
  private val versions = ConcurrentHashMap<String, Version>()

  /** Runs the first MSBuild on the PATH with `-version -nologo`; null if there is none or it prints no version. */
  fun getMSBuildVersion(path: String): Version? {
    versions[path]?.let { return it }
    val msbuild = path.split(File.pathSeparatorChar).asSequence()
                    .flatMap { sequenceOf(File(it, "MSBuild.exe"), File(it, "msbuild")) }
                    .firstOrNull { it.isFile } ?: return null
    val output = HostMachine.LOCAL.runProcess(GeneralCommandLine(msbuild.path, "-version", "-nologo"), 30_000)
    val version = Version.parseVersion(output.stdoutLines.lastOrNull { it.isNotBlank() }) ?: return null
    versions[path] = version
    return version
  }
}
