/*
 * Cancels the given waiting job, which has no effect if it already finished.
 */
package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.Job

internal fun cancelLoadingSpinnerWaiting(loadingSpinnerWaiting: Job) {
    loadingSpinnerWaiting.cancel()
}
