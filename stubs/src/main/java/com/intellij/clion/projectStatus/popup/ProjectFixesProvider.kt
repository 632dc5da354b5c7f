// Stand-in for the absent IDE host: offers the fix actions of a project's status popup.
package com.intellij.clion.projectStatus.popup

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface ProjectFixesProvider {
  suspend fun collectFixes(project: Project, file: VirtualFile?, dataContext: DataContext): List<AnAction>
}
