package com.jetbrains.thinclient.diagnostics

/**
 * Ping status levels of the thin client connection.
 */
class PingStatus {
  companion object {
    sealed class Status {
      object Normal : Status()
      object Warning : Status()
      object Danger : Status()
    }
  }
}
