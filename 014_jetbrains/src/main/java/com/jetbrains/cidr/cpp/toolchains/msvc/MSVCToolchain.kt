/*
 * Groups the three directory paths that together describe one located MSVC toolchain.
 */
package com.jetbrains.cidr.cpp.toolchains.msvc

import java.nio.file.Path

data class MSVCToolchain(val runtime: Path, val windowsKit: Path, val vcTools: Path)
