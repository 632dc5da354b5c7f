package com.jetbrains.thinclient.connect.session

/** What a connection attempt ends in: its label, and the connection it makes. */
interface ConnectionResult {
  val label: String

  suspend fun connect()
}
