package com.jetbrains.thinclient.connect

import com.intellij.platform.split.connection.A.g.A.SessionRegistry
import com.intellij.platform.frontend.split.connection.ConnectionInfoProvider
import com.intellij.platform.split.connection.g.C
import com.intellij.platform.split.connection.g.ConnectionConfig
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow

/** Opens a connection to the backend the connection details name (the progress window, if any, shows it). */
object SessionConnector {
  suspend fun runConnection(lifetime: Lifetime, details: ConnectionDetails, progressWindow: ConnectionProgressWindow?): C =
    C(ConnectionConfig(details.uri.toString(), if (ConnectionInfoProvider.isControllerMode()) "controller" else "guest"))
}

/** Opens the transport of a reconnection: a connection as the session connector opens it. */
object TransportConnector {
  suspend fun connect(lifetime: Lifetime, details: ConnectionDetails, progressWindow: ConnectionProgressWindow?): C =
    SessionConnector.runConnection(lifetime, details, progressWindow)
}

/** The split connection's services: the registry of client sessions. */
class SplitConnectionServices private constructor() {
  private val registry = SessionRegistry()

  fun sessionRegistry(): SessionRegistry = registry

  companion object {
    private val instance = SplitConnectionServices()
    fun get(): SplitConnectionServices = instance
  }
}

/** The environment links run in: its configuration is the split connection's session registry. */
class LinkEnvironment private constructor(val configuration: SessionRegistry) {
  companion object {
    val current: LinkEnvironment get() = LinkEnvironment(SplitConnectionServices.get().sessionRegistry())
  }
}
