/*
 * Blocks the calling thread while the before-refresh closure runs, and does nothing when the
 * listener reports it is not initialized.
 */
package com.jetbrains.thinclient.document.listeners

import kotlinx.coroutines.runBlocking

fun beforeRefresh() {
  if (FrontendSaveAllDocumentsListener.isNotInitialized) {
    return
  }

  runBlocking { FrontendSaveAndSyncHandlerListenerBeforeRefreshClosure2()(this) }
}
