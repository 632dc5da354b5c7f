// Stand-in for the absent IDE host: runs a suspending block to its end on this thread.
@file:JvmName("ProgressKt")
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

fun <T> runBlockingMaybeCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking { action() }

fun <T> runBlockingCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking { action() }

/** Runs blocking code that reports to a progress indicator from a coroutine. */
suspend fun <T> coroutineToIndicator(action: (ProgressIndicator) -> T): T = action(ProgressIndicator())
