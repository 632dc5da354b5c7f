/*
 * Suspends until the watcher's current reload job finishes, or returns at once when none is
 * running.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

internal suspend fun CMakeWorkspaceWatcher.awaitRunningReloadJob() {
  val runningReloadJob = myRunningReloadJob

  runningReloadJob?.join() ?: return
}
