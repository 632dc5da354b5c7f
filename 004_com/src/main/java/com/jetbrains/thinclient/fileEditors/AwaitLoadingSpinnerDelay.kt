/*
 * Suspends for the holder's delayFromRegistry value, and cancelling the calling coroutine ends the
 * wait early.
 */
package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.delay

internal suspend fun awaitLoadingSpinnerDelay(holder: ThinClientTabIconHolder) {
    delay(holder.delayFromRegistry)
}
