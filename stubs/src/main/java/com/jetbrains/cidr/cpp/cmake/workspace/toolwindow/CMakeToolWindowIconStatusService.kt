// Stand-in for the host's API: the CMake tool window's icon, animated while CMake reloads.
package com.jetbrains.cidr.cpp.cmake.workspace.toolwindow

import com.intellij.openapi.project.Project

class CMakeToolWindowIconStatusService {
  @Volatile
  var isIconActive: Boolean = false
    private set

  fun activateIcon() { isIconActive = true }

  fun deactivateIcon() { isIconActive = false }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CMakeToolWindowIconStatusService = project.getService(CMakeToolWindowIconStatusService::class.java)
  }
}
