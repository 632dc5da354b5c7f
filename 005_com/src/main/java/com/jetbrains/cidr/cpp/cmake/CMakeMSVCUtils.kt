/*
 * Turns the CMake architecture and toolset settings for MSVC into a host and target architecture
 * pair plus a compiler version. It also decides when CMake runs without the MSVC environment. The
 * toolset string is split on commas. A plain entry or a version= entry gives the version, and a
 * host= entry gives the host architecture. Missing parts fall back to the default MSVC
 * architecture and a null version. Only the literal v143 inspects the installed toolchain folders
 * on disk.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.util.system.CpuArch
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorType
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import com.jetbrains.cidr.cpp.toolchains.MSVC
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArch
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArchAndVersion
import java.nio.file.Paths

/**
 * Has no members; in this file it serves only as the logger category.
 */
class CMakeMSVCUtils {
}

private const val delimiter = '='
private const val versionKey = "version="
private const val hostKey = "host="

private const val win32Arch = "Win32"
private const val x64Arch = "x64"
private const val arm64Arch = "ARM64"

fun parseArchitectureAndVersion(toolchainName: String?, architecture: String?, toolset: String?): MSVCArchAndVersion? {
  // With neither setting there is nothing to parse, so the result is null rather than a default
  // pair.
  if (architecture == null && toolset == null) return null

  val defaultArch = MSVC.Arch.getDefault().arch

  // An unknown architecture is logged and treated as missing, so the default target is used.
  val targetArch = architecture?.toCpuArch() ?: defaultArch.source

  // For example, "v143,host=x64" becomes the entries "v143" and "host=x64".
  val version = toolset?.split(",") ?: listOf()
  var msvcVersion: String? = null

  // the version entry is either a plain value like "v143" or an explicit "version=..." pair
  version.firstOrNull { !it.contains(delimiter) || it.startsWith(versionKey) }.let {
    if (it != null) {
      if (it.startsWith(versionKey)) {
        msvcVersion = it.replace(versionKey, "")
      }
      else if (it == "v143") {
        // Uses the named or default toolchain's tool set path, or else the first MSVC toolchain
        // that has one.
        val msvcToolchainPath = CPPToolchains.getInstance().getToolchainByNameOrDefault(toolchainName)?.toolSetPath
                                ?: CPPToolchains.getInstance().toolchains.filter { it.toolSetKind == CPPToolSet.Kind.MSVC }
                                  .firstNotNullOfOrNull { it.toolSetPath }

        msvcVersion = if (msvcToolchainPath == null) {
          "14.3"
        }
        else {
          val vcToolsPath = Paths.get(msvcToolchainPath).resolve("VC").resolve("Tools").resolve("MSVC")
          val msvcVersions = vcToolsPath.toFile().listFiles { file -> file.isDirectory }?.map { it.name }?.sortedDescending() ?: emptyList()
          // Any installed version folder starting with 14.4 selects 14.4; otherwise the result is
          // 14.3, including when the folder is missing.
          if (msvcVersions.any { it.startsWith("14.4") }) {
            "14.4"
          }
          else if (msvcVersions.any { it.startsWith("14.3") }) {
            "14.3"
          }
          else {
            "14.3"
          }
        }
      }
      else if (it.startsWith('v') && it.length == 4) {
        // For example, v142 gives major 14 and minor 2, so the version is 14.2.
        val v = it.replace("v", "")
        val major = v.substring(0, 2)
        val minor = v.substring(2)
        msvcVersion = "$major.$minor"
      }
      else {
        // An unrecognized entry leaves the version null instead of failing.
        Logger.getInstance(CMakeMSVCUtils::class.java).warn("version '$it' does not look like an accepted version")
      }
    }
  }

  // For example, host=x64 passes x64 to MSVCArch.fromString. An unknown value is rethrown with the
  // value in the message, and a missing entry uses the default architecture.
  val hostArch = version.firstOrNull { it.startsWith(hostKey) }.let {
    it?.replace(hostKey, "")?.let {
      try {
        MSVCArch.fromString(it)
      } catch (e: IllegalArgumentException) {
        throw IllegalArgumentException("Unknown toolset: $it", e)
      }
    } ?: defaultArch
  }

  return MSVCArchAndVersion(
    MSVCArch.get(hostArch.source, targetArch),
    msvcVersion
  )
}

private fun String.toCpuArch(): CpuArch? {
  return when (this) {
    x64Arch -> CpuArch.X86_64
    arm64Arch -> CpuArch.ARM64
    win32Arch -> CpuArch.X86
    else -> {
      Logger.getInstance(CMakeMSVCUtils::class.java).warn("Unexpected arch $this")
      null
    }
  }
}

/**
 * True only for Visual Studio generators with an MSVC environment and the registry flag
 * cmake.vs.generator.dont.use.msvc.env enabled.
 */
fun shouldRunCMakeWithoutVcVarsEnvironment(generatorType: CMakeGeneratorType, cppEnvironment: CPPEnvironment): Boolean {
  return CMakeGeneratorType.isVS(generatorType) && cppEnvironment.isMSVC && Registry.`is`("cmake.vs.generator.dont.use.msvc.env")
}
