package com.jetbrains.thinclient.diagnostics

/** The thin client's connection to the host as its status widgets show it. */
sealed class ThinClientConnectionState {
  object Connected : ThinClientConnectionState()

  object Disconnected : ThinClientConnectionState()
}
