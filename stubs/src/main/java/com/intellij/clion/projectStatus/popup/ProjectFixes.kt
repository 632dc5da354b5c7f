// Stand-in for the absent IDE host: the fixes the project status popup offers, and their providers.
package com.intellij.clion.projectStatus.popup

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface ProjectFixesProvider {
  suspend fun collectFixes(project: Project, file: VirtualFile?, context: DataContext): List<AnAction>?
}

/** A fix of the popup: runs [action], counted under [id]. */
class ProjectFixAction(val id: String, val action: AnAction) : AnAction(action.templatePresentation.text) {
  override fun actionPerformed(e: AnActionEvent) = action.actionPerformed(e)
}

fun AnAction.asProjectFixAction(id: String): AnAction = ProjectFixAction(id, this)
