// Stand-in for the host's API: reports a task's steps one after another (nothing shown here).
@file:JvmName("ProgressReportingKt")
package com.intellij.platform.util.progress

class SequentialProgressReporter {
  suspend fun <T> indeterminateStep(text: String? = null, action: suspend () -> T): T = action()
}

suspend fun <T> reportSequentialProgress(action: suspend (SequentialProgressReporter) -> T): T = action(SequentialProgressReporter())
