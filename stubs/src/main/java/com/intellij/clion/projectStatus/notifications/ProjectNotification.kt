// Stand-in for the absent IDE host: the project status notification shown above an editor, and its providers.
package com.intellij.clion.projectStatus.notifications

import com.intellij.clion.projectStatus.widget.Status
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class ProjectNotification(val text: String, val status: Status)

interface EditorNotificationWarningProvider {
  suspend fun computeProjectNotification(project: Project, file: VirtualFile): ProjectNotification?
}
