/*
 * Defines the CMakeCurrentBuildDir macro. It expands to the environment build working directory
 * from the configuration's macro context, and falls back to the path of buildWorkingDir when that
 * value is null.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration

class CMakeBuildDirMacro : CMakeTargetMacro(
  "CMakeCurrentBuildDir",
  CMakeBundle.message("cmake.macro.build.dir.description")
) {
  override fun expand(configuration: CMakeConfiguration, project: Project): String {
    return configuration.macroContext.envBuildWorkingDir ?: configuration.buildWorkingDir.path
  }
}
