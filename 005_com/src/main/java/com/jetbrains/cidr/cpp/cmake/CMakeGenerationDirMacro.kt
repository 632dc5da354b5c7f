/*
 * Defines the CMakeCurrentGenerationDir macro, which expands to a configuration's generation
 * directory.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration

class CMakeGenerationDirMacro : CMakeTargetMacro(
  "CMakeCurrentGenerationDir",
  CMakeBundle.message("cmake.macro.generation.dir.description")
) {
  /**
   * Prefers the environment generation dir from the macro context and falls back to the
   * configuration's own path when that is null.
   */
  override fun expand(configuration: CMakeConfiguration, project: Project): String =
    configuration.macroContext.envConfigurationGenerationDir
    ?: configuration.configurationGenerationDir.path
}
