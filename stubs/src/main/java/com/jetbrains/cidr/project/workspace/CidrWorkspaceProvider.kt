// Stand-in for the absent IDE host: hands out and loads a project's workspace of one build system.
package com.jetbrains.cidr.project.workspace

import com.intellij.openapi.project.Project

interface CidrWorkspaceProvider {
  fun getWorkspace(project: Project): CidrWorkspace?
  fun loadWorkspace(project: Project)

  companion object {
    @JvmField
    val EP_NAME: com.intellij.openapi.extensions.ExtensionPointName<CidrWorkspaceProvider> =
      com.intellij.openapi.extensions.ExtensionPointName.create("cidr.project.workspaceProvider")
  }
}

/** Names the project's module after the workspace that loaded it. */
interface CidrWorkspaceModuleNameProvider {
  fun getEffectiveModuleName(project: Project, workspaces: List<CidrWorkspace>): String?
}
