// Stand-in for the host's API (obfuscated classes of the split-connection module, named as their callers name them):
// the handshake over a wire and its results.
package com.intellij.platform.split.connection.A.R

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.A.Wire

/** What the client presents in a handshake. */
class HandshakeSettings

sealed class HandshakeResult

/** The backend refused the client. */
class Q : HandshakeResult()

/** The backend accepted the client. */
class e : HandshakeResult()

object m {
  /** Handshakes over the wire: accepted while the wire is open; null when it closed before an answer. */
  suspend fun A(clientId: ClientId, settings: HandshakeSettings, wire: Wire): HandshakeResult? =
    if (wire.A().open) e() else null
}
