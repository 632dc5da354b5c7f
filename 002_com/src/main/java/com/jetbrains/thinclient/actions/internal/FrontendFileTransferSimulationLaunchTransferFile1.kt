/*
 * Creates a test file of the stored size through FileTransferSimulation.generateTestFile and
 * returns it to the caller.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation

import java.io.File

import kotlinx.coroutines.CoroutineScope

internal class FrontendFileTransferSimulationLaunchTransferFile1(
    private val fileSize: Long
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        // fileSize is passed on unchanged, and the scope argument is unused.
        return FileTransferSimulation.generateTestFile(fileSize)
    }
}
