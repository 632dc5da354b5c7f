/*
 * Asks the given tab icon holder to set its loading spinner.
 */
package com.jetbrains.thinclient.fileEditors

internal class SetLoadingSpinner(private val holder: ThinClientTabIconHolder) {
  suspend fun run() {
    holder.setLoadingSpinner()
  }
}
