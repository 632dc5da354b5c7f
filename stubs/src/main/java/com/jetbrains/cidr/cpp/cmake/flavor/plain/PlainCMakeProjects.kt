// Stand-in for the absent IDE host: whether a project is a plain CMake project whose workspace is initialized.
@file:JvmName("PlainCMakeProjects")
package com.jetbrains.cidr.cpp.cmake.flavor.plain

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeFlavor
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeProjectFlavorService
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace

fun Project.isInitializedPlainCMakeProject(): Boolean =
  CMakeWorkspace.getInstance(this).isInitialized && CMakeProjectFlavorService.getInstance(this).flavor == CMakeFlavor.PLAIN

@JvmName("isInitializedPlainCMakeProjectOf")
fun isInitializedPlainCMakeProject(project: Project): Boolean = project.isInitializedPlainCMakeProject()
