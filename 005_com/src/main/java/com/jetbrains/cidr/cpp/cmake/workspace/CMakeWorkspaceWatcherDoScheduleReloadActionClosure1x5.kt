/*
 * Runs one scheduled CMake workspace reload as a suspendable closure. It opens a cancellable
 * background progress and returns early if the watcher is not initialized. Otherwise it asks the
 * watcher whether a reload is needed, then either marks the workspace loaded or runs the supplied
 * reload callback under a progress indicator. A reload statistics activity spans this work and is
 * finished once started.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.coroutineToIndicator
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.progress.reportSequentialProgress
import com.intellij.util.ExceptionUtil
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeFlavor
import com.jetbrains.cidr.project.workspace.CidrWorkspaceManager
import kotlinx.coroutines.CoroutineScope

internal class CMakeWorkspaceWatcherDoScheduleReloadActionClosure1x5(
  private val watcher: CMakeWorkspaceWatcher,
  private val flavor: CMakeFlavor,
  private val finalTask: CMakeWorkspaceReloadTask,
  private val localOriginalStackTrace: Throwable?,
  private val originalStackTrace: Throwable,
  private val reloadRunnable: (ProgressIndicator, CMakeWorkspaceReloadTask) -> Unit,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    withBackgroundProgress(watcher.myProject, CMakeWorkspaceWatcher.getReadingCmakeProject(flavor.projectType), true) {
      reportSequentialProgress { reporter ->
        CMakeWorkspaceWatcher.LOG.trace("withBackgroundProgress")
        // Returns before the statistics activity starts, so no activity is recorded for an
        // uninitialized watcher.
        if (!watcher.myInitialized.get()) return@reportSequentialProgress
        val activity = CMakeStatisticsCollector.RELOAD_ACTIVITY.started(watcher.myProject)
        try {
          // The pair's first element decides whether to reload, and the second is the task to run,
          // which may differ from finalTask.
          val result = watcher.checkIfReloadRequired(finalTask)
          val reloadRequired = result.first
          val effectiveTask = result.second

          if (CMakeWorkspaceWatcher.LOG.isTraceEnabled) CMakeWorkspaceWatcher.LOG.trace("reloadRequired: $reloadRequired effectiveTask: $effectiveTask")

          if (!reloadRequired) {
            CidrWorkspaceManager.getInstance(watcher.myWorkspace.project).markLoaded(watcher.myWorkspace)
          }
          else {
            reporter.indeterminateStep {
              coroutineToIndicator {
                // effectiveTask is asserted non-null only on the reload branch.
                reloadRunnable(it, effectiveTask!!)
              }
            }
          }
        }
        catch (e: RuntimeException) {
          // keep the stack traces of where the reload was scheduled
          localOriginalStackTrace!!.addSuppressed(originalStackTrace)
          // Builds a chain: e suppresses localOriginalStackTrace, which suppresses
          // originalStackTrace, so both scheduling traces show in the report.
          e.addSuppressed(localOriginalStackTrace)
          ExceptionUtil.rethrow(e)
        }
        finally {
          // Runs on the reload, no-reload and exception paths alike.
          activity.finished()
        }
      }
    }
  }
}
