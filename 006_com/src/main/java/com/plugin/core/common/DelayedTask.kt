/*
 * Runs a Runnable once, after suspending for the given milliseconds.
 */
package com.plugin.core.common

import kotlinx.coroutines.delay

internal class DelayedTask(
    private val delayMillis: Long,
    private val action: Runnable
) {
    suspend fun run() {
        delay(delayMillis)
        action.run()
    }
}
