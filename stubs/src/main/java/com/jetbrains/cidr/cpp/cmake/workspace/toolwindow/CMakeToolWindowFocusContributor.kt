// Stand-in for the host's API: an extension that may keep the CMake tool window from taking the focus.
package com.jetbrains.cidr.cpp.cmake.workspace.toolwindow

import com.intellij.openapi.project.Project

interface CMakeToolWindowFocusContributor {
  /** false: another tool window holds the focus and the CMake one must not steal it. */
  fun contributeStealFocusAvailability(project: Project): Boolean
}
