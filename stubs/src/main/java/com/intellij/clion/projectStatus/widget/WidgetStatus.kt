// Stand-in for the absent IDE host: the project status widget's state and the providers computing it.
package com.intellij.clion.projectStatus.widget

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

enum class Status { OK, Info, Warning, Error }

enum class Scope { File, Project }

interface WidgetStatus {
  val status: Status
  val scope: Scope
  val text: String
  val id: String?
}

open class DefaultWidgetStatus(
  override val status: Status,
  override val scope: Scope,
  override val text: String,
  override val id: String?,
) : WidgetStatus

interface WidgetStatusProvider {
  suspend fun computeWidgetStatus(project: Project, currentFile: VirtualFile?): WidgetStatus?
}
