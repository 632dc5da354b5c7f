package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
  if (FrontendSaveAllDocumentsListener.isNotInitialized) {
    return
  }

  val frontendAppSession = getFrontendAppSessionOrNull() ?: return

  with(FrontendAsyncRequestExecutor.getInstance(frontendAppSession)) {
    submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }
}
