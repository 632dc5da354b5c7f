/*
 * Attaches a fresh Python console filter to each CMake console view. Any other console type gets
 * no filters, since the filter needs the CMake view's profile info.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.execution.filters.ConsoleDependentFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.ui.ConsoleView
import com.intellij.openapi.project.Project
import com.intellij.psi.search.GlobalSearchScope
import com.jetbrains.cidr.cpp.cmake.console.CMakeConsoleViewImpl

internal class CMakePythonConsoleFilterProvider : ConsoleDependentFilterProvider() {
  override fun getDefaultFilters(consoleView: ConsoleView, project: Project, scope: GlobalSearchScope): Array<Filter> {
    return if (consoleView is CMakeConsoleViewImpl) arrayOf(CMakePythonConsoleFilter(project, consoleView))
    else emptyArray()
  }
}
