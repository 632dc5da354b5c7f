/*
 * Exposes the project's CMakeWorkspace instance through the CidrWorkspaceProvider contract, and
 * loads that same instance by calling load with true.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.project.workspace.CidrWorkspaceProvider

class CMakeWorkspaceProvider : CidrWorkspaceProvider {
  override fun getWorkspace(project: Project): CMakeWorkspace {
    return CMakeWorkspace.getInstance(project)
  }

  override fun loadWorkspace(project: Project) {
    CMakeWorkspace.getInstance(project).load(true)
  }
}
