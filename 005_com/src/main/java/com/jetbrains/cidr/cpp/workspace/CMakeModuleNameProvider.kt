/*
 * Yields a module name built from the project name for a project with a CMake workspace, but only
 * after the workspace manager records that workspace as past initialization; otherwise it returns
 * null.
 */
package com.jetbrains.cidr.cpp.workspace

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspaceManager
import com.jetbrains.cidr.project.workspace.CidrWorkspaceModuleNameProvider

class CMakeModuleNameProvider : CidrWorkspaceModuleNameProvider {
  override fun getEffectiveModuleName(project: Project, workspaces: List<CidrWorkspace>): String? {
    // Only the first CMake workspace in the list is checked; with none, there is no name.
    val workspace = workspaces.firstOrNull { it is CMakeWorkspace } ?: return null
    val state = CidrWorkspaceManager.getInstance(project).workspaces[workspace]
    // A missing state entry counts the same as unfinished initialization.
    if (state?.passedInitializationState != true) return null
    // For example, a project named "demo" gives "demo.CMake".
    return project.name + ".CMake"
  }
}
