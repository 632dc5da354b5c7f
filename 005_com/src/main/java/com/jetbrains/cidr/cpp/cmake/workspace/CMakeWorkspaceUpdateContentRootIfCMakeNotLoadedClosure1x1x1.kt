/*
 * Coroutine body that refreshes the CMake workspace's content roots, but only under a two-part
 * guard.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.jetbrains.cidr.project.workspace.CidrWorkspace
import kotlinx.coroutines.CoroutineScope

/** Collects content roots while no workspace is initialized yet. */
internal class CMakeWorkspaceUpdateContentRootIfCMakeNotLoadedClosure1x1x1(private val workspace: CMakeWorkspace) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Skips when no content root is set, or when any workspace in the project is already
    // initialized.
    if (workspace.contentRoot != null && CidrWorkspace.getInitializedWorkspaces(workspace.project).isEmpty()) {
      workspace.updateContentRoots()
    }
  }
}
