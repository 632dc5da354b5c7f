package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.c.H
import com.jetbrains.rd.framework.IProtocol
import java.security.cert.X509Certificate

/**
 * A backend connection the connector opens a licensed session over: the link, the backend's product, protocol and certificate,
 * and the texts the client keeps of it.
 */
class Session(
  val session: Link,
  val productInfo: H,
  val protocol: IProtocol,
  val certificate: X509Certificate,
  val strings: Strings,
  private val signalService: ThinClientSignalService = ThinClientSignalService.getInstance(),
) {
  /** The link to the backend host. */
  interface Link {
    /** Whether the session must be opened (licensed) before the action runs. */
    fun c(): Boolean

    /** The host's name. */
    fun t(): String
  }

  /** The session's texts: the link the client returns to (kept as the client session's fingerprint). */
  class Strings(val returnURI: String)

  fun getSignalService(): ThinClientSignalService = signalService
}
