// Stand-in for the host's API (an obfuscated package of the split-connection module): the backend's registry of client
// sessions; D is one client's registration (its gateway), connected or not.
package com.intellij.platform.split.connection.A.g.A

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.A.g.C
import java.util.concurrent.ConcurrentHashMap

class D(val connection: C) {
  @Volatile
  var connected = false
}

class SessionRegistry {
  private val sessions = ConcurrentHashMap<ClientId, D>()

  fun A(clientId: ClientId, registration: D) {
    sessions[clientId] = registration
  }

  /** The client's registration, if any. */
  fun A(clientId: ClientId): D? = sessions[clientId]

  fun A(registration: D) {
    registration.connected = true
  }

  fun W(registration: D) {
    registration.connected = false
  }
}
