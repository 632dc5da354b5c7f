package com.jetbrains.clion.util.ui.externaltool

import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import java.nio.file.Path

/** Directories to look in for a tool's executable, before PATH. */
fun interface ExecutableDetectPathContributor {
  fun getPaths(toolchain: CPPToolchains.Toolchain?): List<Path>
}
