/*
 * Blocks the calling thread while the before-save closure runs with the given save task and
 * immediacy flag, and does nothing when the listener reports it is not initialized.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import kotlinx.coroutines.runBlocking

fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
  if (FrontendSaveAllDocumentsListener.isNotInitialized) {
    return
  }

  runBlocking { FrontendSaveAndSyncHandlerListenerBeforeSaveClosure2(task, forceExecuteImmediately)(this) }
}
