/*
 * Tells callers when the CMake workspace is ready. isInitialized asks the project directly.
 * subscribeToInitialization listens on the project message bus for workspace state changes and
 * runs the callback when a CMake workspace enters a ready state. The subscription lasts until
 * parentDisposable is disposed.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspaceListener
import com.jetbrains.cidr.project.workspace.CidrWorkspaceState
import com.jetbrains.cidr.util.InitializationWaiter

internal class CMakeWorkspaceReadyWaiter(project: Project) : InitializationWaiter(project) {
  override fun isInitialized(): Boolean {
    return project.isCMakeWorkspaceReady()
  }

  override fun subscribeToInitialization(project: Project,
                                         parentDisposable: Disposable,
                                         callBack: () -> Unit) {
    project.messageBus
      .connect(parentDisposable)
      .subscribe(CidrWorkspaceListener.TOPIC, object : CidrWorkspaceListener {
        override fun workspaceStateChanged(
          workspace: CidrWorkspace,
          oldState: CidrWorkspaceState,
          newState: CidrWorkspaceState,
          allWorkspaces: Map<CidrWorkspace, CidrWorkspaceState>,
        ) {
          // Other workspace kinds publish on the same topic, so their changes are skipped.
          if (workspace !is CMakeWorkspace) return
          // The callback runs on each change whose new state is ready, so it can run more than
          // once.
          if (newState.isReady) {
            callBack()
          }
        }
      })
  }
}
