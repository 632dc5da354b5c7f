package com.jetbrains.thinclient.document.listeners

import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.getFrontendAppSession

class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {
  companion object {
    // Set when the class is loaded; the save and refresh handlers send nothing while it is unset
    @JvmStatic
    var initialized = false

    @JvmStatic
    val isNotInitialized: Boolean
      get() = !initialized

    init {
      if (!initialized) {
        initialized = true
      }
    }
  }

  override fun beforeAllDocumentsSaving() {
    with(FrontendAsyncRequestExecutor.getInstance(getFrontendAppSession())) {
      submitRequest(FrontendSaveAllRequest())
    }
  }
}
