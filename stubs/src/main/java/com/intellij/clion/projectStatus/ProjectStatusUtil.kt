// Stand-in for the absent IDE host: helpers of the project status: the notification of a widget status, and which
// files the status is about (C/C++ sources and headers, by extension).
package com.intellij.clion.projectStatus

import com.intellij.clion.projectStatus.notifications.ProjectNotification
import com.intellij.clion.projectStatus.widget.WidgetStatus
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

private val SOURCE_EXTENSIONS = setOf("c", "cc", "cpp", "cxx", "c++", "cu", "m", "mm", "h", "hh", "hpp", "hxx", "h++", "inl", "ipp", "tpp")

fun WidgetStatus?.convertStatus(): ProjectNotification? = this?.let { ProjectNotification(it.text, it.status) }

fun VirtualFile.isProjectAwareFile(@Suppress("UNUSED_PARAMETER") project: Project): Boolean =
  name.substringAfterLast('.', "").lowercase() in SOURCE_EXTENSIONS
