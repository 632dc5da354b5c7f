/*
 * Suspendable function object that ignores its scope and runs the dialog's file loading.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import kotlinx.coroutines.CoroutineScope

internal class SvdShowHideDialogShowHideNodesClosure2x2x1(private val dialog: SvdShowHideDialog) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    dialog.loadFile()
  }
}
