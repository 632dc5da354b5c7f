/*
 * Cancels the supplied loading-spinner waiting job whenever run is called.
 */
package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.Job

internal class CancelLoadingSpinnerWaiting(private val loadingSpinnerWaiting: Job) {
  suspend fun run() {
    loadingSpinnerWaiting.cancel()
  }
}
