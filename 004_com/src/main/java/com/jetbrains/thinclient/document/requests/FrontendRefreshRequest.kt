/*
 * Wraps a refresh as a simple frontend request whose protocol model is a new RdRefreshRequest each
 * time.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendRefreshRequest : FrontendSimpleRequest() {
  override fun createModel(): RdRequest {
    return RdRefreshRequest()
  }

  override fun debugDescription(): String {
    return ""
  }
}
