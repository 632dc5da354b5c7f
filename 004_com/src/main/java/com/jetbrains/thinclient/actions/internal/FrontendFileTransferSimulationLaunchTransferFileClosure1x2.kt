/*
 * Packages receiving one requested file as a suspend function over a coroutine scope, holding the
 * service and request until it is invoked.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Receives the requested file through the thin client file transmission service.
 */
internal class FrontendFileTransferSimulationLaunchTransferFileClosure1x2(
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
) : suspend (CoroutineScope) -> File {
  /**
   * Suspends until the service's cancellable receive of the stored request yields a file, then
   * returns that file.
   */
  override suspend fun invoke(scope: CoroutineScope): File =
    fileTransmissionService.receiveFileAsyncCancellable(request)
}
