package com.jetbrains.thinclient.comms

/** Resolves the endpoint of the secure wire: the host and port of the server address it is given. */
class SecureWirePinHandler {
  fun resolve(serverAddress: String): java.net.InetSocketAddress {
    val port = serverAddress.substringAfterLast(':').toInt()
    return java.net.InetSocketAddress(serverAddress.substringBeforeLast(':'), port)
  }

  /** Takes the pin the backend sent for the secure wire (nothing here reads it). */
  fun handlePin(pinState: ByteArray) {
  }
}
