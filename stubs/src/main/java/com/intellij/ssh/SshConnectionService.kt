// Stand-in for the host's API: the IDE's ssh service; its agent connector factory finds the user's agent
// (here none: no agent connector is set up on this machine).
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import java.util.function.Supplier

class SshConnectionService {
  /** The connector to the user's agent and its name, or null when there is none. */
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier { null }

  companion object {
    private val instance = SshConnectionService()
    @JvmStatic
    fun getInstance(): SshConnectionService = instance
  }
}
