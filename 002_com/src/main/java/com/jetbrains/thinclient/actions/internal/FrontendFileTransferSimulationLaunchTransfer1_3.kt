/*
 * Starts a simulated file transfer through the shared FileTransferSimulationApi instance, using
 * the stored file name and size.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi

import kotlinx.coroutines.CoroutineScope

internal class FrontendFileTransferSimulationLaunchTransfer1_3(
    private val fileName: String,
    private val fileSize: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val instance = FileTransferSimulationApi.getInstance()
        // The scope is unused, so this runs in whatever context invokes the object.
        instance.launchTransfer(false, fileName, fileSize)
    }
}
