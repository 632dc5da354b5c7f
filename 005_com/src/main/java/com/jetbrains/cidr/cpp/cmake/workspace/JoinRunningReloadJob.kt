/*
 * Waits for any running reload job, then clears the watcher's reference to it.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

internal suspend fun CMakeWorkspaceWatcher.joinRunningReloadJob() {
  val runningReloadJob = myRunningReloadJob
  runningReloadJob?.join()
  // Cleared only after the join completes, so concurrent readers still see the job while it runs.
  myRunningReloadJob = null
}
