package com.jetbrains.thinclient.connect

import com.intellij.platform.split.connection.A.M
import com.intellij.platform.split.connection.g.ServerInfo
import java.security.cert.X509Certificate

/**
 * The backend's first messages on a new gateway: what it tells of itself (its product, here the gateway's name; no
 * features) and the certificate it verified with (none on a plain gateway).
 */
fun ThinClientSession.Companion.bootstrapEvens(wire: M): Pair<ServerInfo, X509Certificate?> =
  ServerInfo(wire.name, emptySet()) to null
