/*
 * Suspending check that reports a download as needed when Utils.isLatestUploaded returns false for
 * the symbol file; the scope argument is ignored.
 */
package com.intellij.clion.embedded.execution.debugtargets

import com.jetbrains.cidr.cpp.execution.gdbserver.Utils

import java.io.File

import kotlinx.coroutines.CoroutineScope

internal class DebugTargetLauncherCompanionDownloadNeededDownloadNeededClosure(
  private val symbolFile: File
) : suspend (CoroutineScope) -> Boolean {

  override suspend fun invoke(scope: CoroutineScope): Boolean = !Utils.isLatestUploaded(symbolFile)

}
