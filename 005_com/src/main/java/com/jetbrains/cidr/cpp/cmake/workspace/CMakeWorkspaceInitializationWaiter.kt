/*
 * Gives the generic InitializationWaiter its CMake-specific check and event. The workspace counts
 * as initialized when the project's CMake state says so. The callback fires when a CMakeWorkspace
 * reports that it is initialized.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.project.workspace.CidrWorkspaceListener
import com.jetbrains.cidr.project.workspace.ParameterizedCidrWorkspaceListener
import com.jetbrains.cidr.util.InitializationWaiter

internal class CMakeWorkspaceInitializationWaiter(project: Project) : InitializationWaiter(project) {
  override fun isInitialized(): Boolean = project.isCMakeWorkspaceInitialized()

  override fun subscribeToInitialization(project: Project, parentDisposable: Disposable, callBack: () -> Unit) {
    // The subscription is dropped when parentDisposable is disposed, and only the typed
    // initialization hook is overridden.
    project.messageBus.connect(parentDisposable).subscribe(CidrWorkspaceListener.TOPIC, object : ParameterizedCidrWorkspaceListener<CMakeWorkspace>(CMakeWorkspace::class.java) {
      override fun initializedT(workspace: CMakeWorkspace) = callBack()
    })
  }
}
