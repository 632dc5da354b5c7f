/*
 * Macro that returns the program parameters of the run configuration selected in the project. The
 * CMake configuration passed in is not used.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration

class CMakeProgramArgumentsMacro : CMakeTargetMacro("CMakeCurrentProgramArguments", CMakeBundle.message("cmake.macro.program.arguments.description")) {

    /**
     * Empty when no run configuration is selected or when its parameters are null.
     */
    override fun expand(configuration: CMakeConfiguration, project: Project): String =
        CMakeAppRunConfiguration.getSelectedRunConfiguration(project)?.programParameters ?: ""
}
