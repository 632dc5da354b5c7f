/*
 * Deletes the held file when invoked; the scope argument is ignored.
 */
package com.jetbrains.thinclient.actions.internal

import java.io.File

import kotlinx.coroutines.CoroutineScope

internal class FrontendFileTransferSimulationLaunchTransfer1_4(
    private val file: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delete's Boolean result is discarded.
        file.delete()
    }
}
