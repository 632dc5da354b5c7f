/*
 * Suspends for the holder's getDelayFromRegistry value, in milliseconds, then returns.
 */
package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.delay

internal class LoadingSpinnerWaiting(private val holder: ThinClientTabIconHolder) {
  suspend fun run() {
    delay(holder.getDelayFromRegistry())
  }
}
