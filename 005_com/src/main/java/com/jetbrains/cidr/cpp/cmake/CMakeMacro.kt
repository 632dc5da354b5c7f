/*
 * Helper that reads the CMake workspace's project path and converts it to the form the given
 * toolchain environment uses.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment

internal fun getProjectPathInEnvironment(project: Project, environment: CPPEnvironment): String =
  environment.toEnvPath(CMakeWorkspace.getInstance(project).projectPath.toString())
