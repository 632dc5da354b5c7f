package com.jetbrains.thinclient.connect

import java.net.InetAddress
import java.net.URI

/** The link a session connects with. */
data class ConnectionDetails(val uri: URI) {
  val url: URI get() = uri

  /** The link as text. */
  fun uri(): String = uri.toString()
}

/** The machine the client runs on. */
object ClientEnvironment {
  /** The client's name: its host name. */
  fun clientName(): String = InetAddress.getLocalHost().hostName
}
