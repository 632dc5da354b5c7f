// Stand-in for the absent IDE host: an MSVC architecture with the toolset version asked for.
package com.jetbrains.cidr.cpp.toolchains.msvc

data class MSVCArchAndVersion(val arch: MSVCArch, val version: String?)
