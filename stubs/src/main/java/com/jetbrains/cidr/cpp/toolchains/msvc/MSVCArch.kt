// Stand-in for the absent IDE host: an MSVC host/target architecture pair, named as vcvarsall takes it.
package com.jetbrains.cidr.cpp.toolchains.msvc

import com.intellij.util.system.CpuArch

enum class MSVCArch(val source: CpuArch, val target: CpuArch) {
  x86(CpuArch.X86, CpuArch.X86),
  amd64(CpuArch.X86_64, CpuArch.X86_64),
  arm64(CpuArch.ARM64, CpuArch.ARM64),
  x86_amd64(CpuArch.X86, CpuArch.X86_64),
  x86_arm64(CpuArch.X86, CpuArch.ARM64),
  amd64_x86(CpuArch.X86_64, CpuArch.X86),
  amd64_arm64(CpuArch.X86_64, CpuArch.ARM64),
  arm64_amd64(CpuArch.ARM64, CpuArch.X86_64),
  arm64_x86(CpuArch.ARM64, CpuArch.X86);

  companion object {
    /** A host architecture as a toolset's "host=" names it. */
    @JvmStatic
    fun fromString(value: String): MSVCArch = when (value.lowercase()) {
      "x86", "win32" -> x86
      "x64", "amd64" -> amd64
      "arm64" -> arm64
      else -> throw IllegalArgumentException("Unknown MSVC architecture: $value")
    }

    /** A CPU as MSVC's directories name it (HostX64\x64): x64 when [x64Name], else amd64 for 64-bit x86. */
    @JvmStatic
    fun toMSVCString(cpu: CpuArch, x64Name: Boolean): String = when (cpu) {
      CpuArch.X86 -> "x86"
      CpuArch.X86_64 -> if (x64Name) "x64" else "amd64"
      CpuArch.ARM64 -> "arm64"
      else -> throw IllegalArgumentException("No MSVC name for $cpu")
    }

    @JvmStatic
    fun get(source: CpuArch, target: CpuArch): MSVCArch =
      entries.firstOrNull { it.source == source && it.target == target } ?: throw IllegalArgumentException("No MSVC architecture $source -> $target")
  }
}
