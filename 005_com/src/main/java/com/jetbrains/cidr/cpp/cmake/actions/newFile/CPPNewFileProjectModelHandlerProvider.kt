/*
 * Provides the new-file project-model handler. It is available only when the data context holds a
 * project that the language backend handler reports as loaded, and applicable only once the
 * project's CMake workspace is initialized.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.workspace.isCMakeWorkspaceInitialized
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileLangBackendHandlerProvider
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileProjectModelHandler
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileProjectModelHandlerProvider

class CPPNewFileProjectModelHandlerProvider : OCNewFileProjectModelHandlerProvider() {
  override fun createHandler(): OCNewFileProjectModelHandler = ProjectModelHandler()
  override fun isAvailable(dataContext: DataContext): Boolean {
    // If the context has no project, the result is false.
    return dataContext.getData(CommonDataKeys.PROJECT)?.let(OCNewFileLangBackendHandlerProvider.handler::isProjectLoaded) ?: false
  }

  override fun isApplicable(project: Project) = project.isCMakeWorkspaceInitialized()
}
