/*
 * When a project is trusted from the notification, schedules a forced reload of its CMake
 * workspace.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.ide.trustedProjects.TrustedProjectsListener
import com.intellij.openapi.project.Project

class CMakeTrustedProjectListener : TrustedProjectsListener {
  override fun onProjectTrustedFromNotification(project: Project) {
    CMakeWorkspace.getInstance(project).scheduleReload(CMakeWorkspaceReloadTask.force())
  }
}
