/*
 * Wraps a Deferred and suspends until it completes, returning its result.
 */
package com.plugin.core.common

import kotlinx.coroutines.Deferred

internal class AwaitDeferred(
    private val deferred: Deferred<*>
) {
    suspend fun run() = deferred.await()
}
