/*
 * Defines the CMakeCurrentBuildTypeName macro, which expands to the build type string of the given
 * CMake configuration.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration

class CMakeBuildTypeNameMacro : CMakeTargetMacro(
  "CMakeCurrentBuildTypeName",
  CMakeBundle.message("cmake.macro.build.type.name.description")
) {
  override fun expand(configuration: CMakeConfiguration, project: Project): String {
    return configuration.buildType
  }
}
