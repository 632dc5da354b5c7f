package com.jetbrains.thinclient.comms

/** Resolves the endpoint of the secure wire: the host and port of the server address it is given. */
class SecureWirePinHandler {
  fun resolve(serverAddress: String): java.net.InetSocketAddress {
    val port = serverAddress.substringAfterLast(':').toInt()
    return java.net.InetSocketAddress(serverAddress.substringBeforeLast(':'), port)
  }

  /** The certificate pin the backend sent last (null: none yet). */
  @Volatile
  var pin: ByteArray? = null
    private set

  /** Keeps the pin the backend sent for the secure wire. */
  fun handlePin(pinState: ByteArray) {
    pin = pinState
  }
}
