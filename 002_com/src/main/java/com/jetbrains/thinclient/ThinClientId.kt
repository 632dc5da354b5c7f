package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId

/** The thin client's own client id (`-Dthinclient.clientId`, else one made for this run), and the id of its protocol. */
object ThinClientId {
  private val instance = ClientId(System.getProperty("thinclient.clientId") ?: "ThinClient-" + java.util.UUID.randomUUID())

  /** The id the frontend's application session is created with before the backend gives it one. */
  const val fakeProtocolId = "ThinClient"

  fun getInstance(): ClientId = instance
}
