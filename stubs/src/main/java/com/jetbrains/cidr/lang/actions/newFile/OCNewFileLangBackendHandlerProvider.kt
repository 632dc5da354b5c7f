// Stand-in for the host's API: the C/C++ language backend's part of the new-file action: whether the project is loaded.
package com.jetbrains.cidr.lang.actions.newFile

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.project.workspace.CidrWorkspaceManager
import com.jetbrains.cidr.project.workspace.CidrWorkspaceState

fun interface OCNewFileLangBackendHandler {
  fun isProjectLoaded(project: Project): Boolean
}

object OCNewFileLangBackendHandlerProvider {
  /** A project is loaded once one of its C/C++ workspaces is. */
  @JvmStatic
  val handler: OCNewFileLangBackendHandler =
    OCNewFileLangBackendHandler { project -> CidrWorkspaceManager.getInstance(project).workspaces.values.any { it == CidrWorkspaceState.Loaded } }
}
