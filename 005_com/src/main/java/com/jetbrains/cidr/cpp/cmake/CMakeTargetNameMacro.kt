/*
 * Expands the CMakeCurrentTargetName macro to the name of the target in the configuration that
 * CMakeTargetMacro resolves.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration

class CMakeTargetNameMacro : CMakeTargetMacro("CMakeCurrentTargetName", CMakeBundle.message("cmake.macro.target.name.description")) {
  override fun expand(configuration: CMakeConfiguration, project: Project): String = configuration.target.name
}
