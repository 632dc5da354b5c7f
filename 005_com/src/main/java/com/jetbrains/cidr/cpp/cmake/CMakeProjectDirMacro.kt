/*
 * Macro that gives the project directory as the toolchain environment sees it.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtilRt
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment

class CMakeProjectDirMacro : CMakeProfileMacro("CMakeProjectDir", CMakeBundle.message("cmake.project.dir.macro.description")) {
    /**
     * Separators are converted after the environment mapping, so any backslashes become forward
     * slashes.
     */
    override fun expand(project: Project, environment: CPPEnvironment): String = FileUtilRt.toSystemIndependentName(getProjectPathInEnvironment(project, environment))
}
