/*
 * Suspends the calling coroutine until the wrapped future completes; the scope argument is
 * ignored.
 */
package com.jetbrains.thinclient.actions.internal

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

internal class FrontendFileTransferSimulationLaunchTransfer1_1(
    private val future: CompletableFuture<Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // await resumes normally on success and rethrows the future's exception if it failed.
        future.await()
    }
}
