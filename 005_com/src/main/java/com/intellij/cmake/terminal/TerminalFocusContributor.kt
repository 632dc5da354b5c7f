/*
 * Lets the CMake tool window take focus only when the project has no tool window with ID
 * "Terminal" or that window is not active.
 */
package com.intellij.cmake.terminal

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.cidr.cpp.cmake.workspace.toolwindow.CMakeToolWindowFocusContributor

class TerminalFocusContributor : CMakeToolWindowFocusContributor {
  override fun contributeStealFocusAvailability(project: Project): Boolean {
    val toolWindowID = "Terminal"
    return (ToolWindowManager.getInstance(project).getToolWindow(toolWindowID)
      ?.let { it.isActive }
    ) != true
  }
}
