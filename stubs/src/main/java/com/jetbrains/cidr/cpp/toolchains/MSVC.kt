// Stand-in for the absent IDE host: the MSVC tool set; its default architecture follows this machine's CPU.
package com.jetbrains.cidr.cpp.toolchains

import com.intellij.util.system.CpuArch
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArch

object MSVC {
  enum class Arch(val arch: MSVCArch) {
    X86(MSVCArch.x86), AMD64(MSVCArch.amd64), ARM64(MSVCArch.arm64);

    companion object {
      @JvmStatic
      fun getDefault(): Arch = when (CpuArch.CURRENT) {
        CpuArch.ARM64 -> ARM64
        CpuArch.X86 -> X86
        else -> AMD64
      }
    }
  }
}
