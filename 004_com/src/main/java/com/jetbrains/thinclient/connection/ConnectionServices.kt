package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.A.R.HandshakeSettings

/** The services a connection uses: the settings it handshakes with. */
internal class ConnectionServices private constructor(val handshakeSettings: HandshakeSettings) {
  companion object {
    private val current = ConnectionServices(HandshakeSettings())

    fun current(): ConnectionServices = current
  }
}
