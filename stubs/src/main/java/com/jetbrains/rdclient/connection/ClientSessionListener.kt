// Stand-in for the host's API: told when a frontend application session is set up.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}

  companion object {
    val TOPIC = com.intellij.util.messages.Topic(ClientSessionListener::class.java)
  }
}
