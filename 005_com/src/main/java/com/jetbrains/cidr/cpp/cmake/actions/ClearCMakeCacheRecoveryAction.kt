/*
 * Recovery action that clears the CMake cache and reloads, reporting completion through a future.
 * canBeApplied admits only project scopes with an initialized workspace. perform checks this
 * again, subscribes to reload events, schedules an explicit clear-cache reload, and completes the
 * future when reloading finishes.
 */
package com.jetbrains.cidr.cpp.cmake.actions

import com.intellij.ide.actions.cache.AsyncRecoveryResult
import com.intellij.ide.actions.cache.ProjectRecoveryScope
import com.intellij.ide.actions.cache.RecoveryAction
import com.intellij.ide.actions.cache.RecoveryScope
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceReloadTask
import java.util.concurrent.CompletableFuture

class ClearCMakeCacheRecoveryAction : RecoveryAction {

  override val performanceRate: Int = 10000

  override val presentableName: String
    get() = CMakeBundle.message("cmake.recovery.action.dropCacheAndReload")

  override val actionKey: String
    get() = "clear-cmake-cache-and-reload"

  override fun canBeApplied(recoveryScope: RecoveryScope): Boolean {
    return recoveryScope is ProjectRecoveryScope &&
           CMakeWorkspace.getInstance(recoveryScope.project).isInitialized
  }

  override fun perform(recoveryScope: RecoveryScope): CompletableFuture<AsyncRecoveryResult> {
    val project = recoveryScope.project
    val result: CompletableFuture<AsyncRecoveryResult> = CompletableFuture()
    val workspace = CMakeWorkspace.getInstance(project)
    if (!workspace.isInitialized) {
      // Reports the failure through the returned future instead of throwing, so callers handle it
      // like any other recovery result.
      result.completeExceptionally(IllegalStateException("CMakeWorkspace isn't initialized"))
      return result
    }

    // The future completes once the reload triggered below has finished
    val connection = project.messageBus.connect()
    // The listener is subscribed before the reload is scheduled, so a reload that finishes quickly
    // cannot be missed.
    connection.subscribe(CMakeWorkspaceListener.TOPIC, object : CMakeWorkspaceListener {
      override fun reloadingFinished(canceled: Boolean) {
        // Disconnecting on the first finish stops later reloads from reaching this listener. The
        // canceled flag is ignored, so a canceled reload still completes the future normally.
        connection.disconnect()
        result.complete(AsyncRecoveryResult(recoveryScope, emptyList()))
      }
    })
    workspace.scheduleReload(CMakeWorkspaceReloadTask.clearCache().withExplicit(true))
    return result
  }
}
