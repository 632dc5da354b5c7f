// Stand-in for the absent IDE host: hears what happens to a session's frontend requests.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdResponse

interface FrontendAsyncRequestListener {
  fun requestSubmitted(session: ClientAppSession, request: FrontendAsyncRequest)
  fun requestsSent(session: ClientAppSession, requests: List<FrontendAsyncRequest>)
  fun requestCompleted(session: ClientAppSession, request: FrontendAsyncRequest, response: RdResponse)
}
