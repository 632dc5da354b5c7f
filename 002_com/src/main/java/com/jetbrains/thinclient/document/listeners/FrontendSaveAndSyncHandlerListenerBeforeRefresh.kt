package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

fun beforeRefresh() {
  if (FrontendSaveAllDocumentsListener.isNotInitialized) {
    return
  }

  val frontendAppSession = getFrontendAppSessionOrNull() ?: return

  with(FrontendAsyncRequestExecutor.getInstance(frontendAppSession)) {
    submitRequest(FrontendRefreshRequest())
  }
}
