package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.io.File
import kotlinx.coroutines.CoroutineScope

// The steps the launch action runs under its progress titles, each one of the simulation's closures.

/** A test file of the given size. */
internal suspend fun CoroutineScope.createFile(size: Long): File = FrontendFileTransferSimulationLaunchTransferFile1(size).invoke(this)

/** Removes the test file. */
internal suspend fun CoroutineScope.deleteFile(file: File) = FrontendFileTransferSimulationLaunchTransfer1_4(file).invoke(this)

/** The file received from the backend for the request. */
internal suspend fun CoroutineScope.createFileAsync(service: ThinClientFileTransmission, request: FileTransmissionRequest): File =
  FrontendFileTransferSimulationLaunchTransferFileClosure1x2(service, request).invoke(this)
