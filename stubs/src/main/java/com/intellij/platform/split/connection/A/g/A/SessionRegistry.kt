// Stand-in for the host's API (an obfuscated package of the split-connection module): the backend's registry of client
// sessions; D is one client's registration (its gateway).
package com.intellij.platform.split.connection.A.g.A

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.A.g.C
import java.util.concurrent.ConcurrentHashMap

class D(connection: C)

class SessionRegistry {
  private val sessions = ConcurrentHashMap<ClientId, D>()

  fun A(clientId: ClientId, registration: D) {
    sessions[clientId] = registration
  }

  /** The client's registration, if any. */
  fun A(clientId: ClientId): D? = sessions[clientId]

  fun A(registration: D) {}

  fun W(registration: D) {}
}
