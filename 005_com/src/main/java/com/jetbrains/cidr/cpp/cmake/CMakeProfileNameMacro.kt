/*
 * Macro that expands to the name of the CMake profile, read directly from the configuration.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration

class CMakeProfileNameMacro : CMakeTargetMacro("CMakeCurrentProfileName", CMakeBundle.message("cmake.macro.profile.name.description")) {

    override fun expand(configuration: CMakeConfiguration, project: Project): String =
        configuration.profileName
}
