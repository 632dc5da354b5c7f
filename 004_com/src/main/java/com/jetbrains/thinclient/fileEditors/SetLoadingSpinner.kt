/*
 * Suspends while the holder's setLoadingSpinner runs, returning once that call completes.
 */
package com.jetbrains.thinclient.fileEditors

internal suspend fun runSetLoadingSpinner(holder: ThinClientTabIconHolder) {
    holder.setLoadingSpinner()
}
