// Stand-in for the host's API (obfuscated classes of the split-connection module, named as their callers name them):
// C is a connection made to a backend, A() its configuration; k names the connection's kind for statistics.
// The configuration's g() is the unattended host it connects to (null: none); g_1() reads it as a flag.
package com.intellij.platform.split.connection.g

import java.net.URI

class C(private val config: ConnectionConfig) {
  fun A(): ConnectionConfig = config
}

/** A frontend's connection configuration: the backend's endpoint, the user's role, rendering, unattended host, token. */
data class ConnectionConfig(
  val masterEndpoint: String,
  val role: String,
  val usesRemoteRendering: Boolean = false,
  private val unattendedHost: UnattendedHost? = null,
  private val token: String? = null,
) {
  /** An unattended host: its URL. */
  class UnattendedHost(private val url: String) {
    fun W(): String = url
  }

  fun g(): UnattendedHost? = unattendedHost

  /** Whether the connection goes to an unattended host. */
  fun g_1(): Boolean = unattendedHost != null

  /** The connection's join token. */
  fun A(): String? = token
}

object k {
  /** The connection's kind as statistics name it: the scheme of the backend's endpoint. */
  fun A(config: ConnectionConfig): String = runCatching { URI(config.masterEndpoint).scheme }.getOrNull() ?: "unknown"
}
