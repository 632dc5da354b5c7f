/*
 * Defines the CMakeCurrentLocalBuildDir path macro, which expands to the configuration's build
 * working directory as a File.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration
import java.io.File

class CMakeLocalBuildDirMacro : CMakePathMacro(
  "CMakeCurrentLocalBuildDir",
  CMakeBundle.message("cmake.macro.local.build.dir.description")
) {
  override fun expandPath(configuration: CMakeConfiguration, project: Project): File =
    configuration.buildWorkingDir
}
