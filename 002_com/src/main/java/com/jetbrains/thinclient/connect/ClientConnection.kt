package com.jetbrains.thinclient.connect

import com.intellij.platform.split.connection.A.M
import com.intellij.platform.split.connection.g.ConnectionConfig
import com.intellij.platform.split.connection.g.ServerInfo
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/**
 * A frontend's established connection to its backend: the protocol over the link transport, the connection's
 * configuration, the backend's info and certificate, and the ping statistics.
 */
class ClientConnection(
  val lifetime: Lifetime,
  val protocol: Protocol,
  val protocolManager: ClientProtocolExtListenerManager,
  val connectionInfo: ConnectionConfig,
  val hostCertificate: X509Certificate?,
  val serverInfo: ServerInfo,
  val linkTransport: M,
  val pingStats: ProtocolPingTracker,
) {
  /** The session as statistics show it: the backend's endpoint, and whether the backend's certificate was verified. */
  fun getSessionInfo(): SessionInfo = SessionInfo(connectionInfo.masterEndpoint, hostCertificate != null)

  class SessionInfo(private val uri: String, private val secure: Boolean) {
    fun uri(): String = uri
    fun isSecure(): Boolean = secure
  }
}
