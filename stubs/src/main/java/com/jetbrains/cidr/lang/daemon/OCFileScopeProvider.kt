// Stand-in for the absent IDE host: where a file stands for the C/C++ support: in the project when a resolve
// configuration of the workspace compiles it.
package com.jetbrains.cidr.lang.daemon

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.workspace.OCWorkspace

enum class ProjectSourceLocationKind(val isInProject: Boolean) { IN_PROJECT(true), NOT_IN_PROJECT(false) }

class OCFileScopeProvider {
  companion object {
    @JvmStatic
    fun getProjectSourceLocationKind(project: Project, file: VirtualFile): ProjectSourceLocationKind =
      if (OCWorkspace.getInstance(project).configurations.any { file in it.sources }) ProjectSourceLocationKind.IN_PROJECT
      else ProjectSourceLocationKind.NOT_IN_PROJECT

    suspend fun waitGetProjectSourceLocationKind(project: Project, file: VirtualFile): ProjectSourceLocationKind =
      getProjectSourceLocationKind(project, file)
  }
}
