// Stand-in for the absent IDE host: the id of a connected client, and the check that an edit runs under its client.
package com.intellij.codeWithMe

import com.intellij.openapi.diagnostic.Logger

data class ClientId(val value: String) {
  companion object {
    /** The client the current code runs for; the host's own client unless a caller sets another. */
    @JvmStatic
    var current: ClientId = ClientId("Host")
  }
}

/** Logs an error when [clientId] is not the current client. */
fun assertClientIdConsistency(clientId: ClientId, message: String) {
  if (clientId != ClientId.current) {
    Logger.getInstance(ClientId::class.java).error("Client id mismatch: expected $clientId, current ${ClientId.current}: $message")
  }
}
