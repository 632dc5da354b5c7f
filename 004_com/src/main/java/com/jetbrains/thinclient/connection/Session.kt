package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.A.StateHandler
import com.intellij.platform.split.connection.c.H
import com.intellij.platform.split.connection.c.SessionInfo
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/**
 * A backend connection the connector opens a licensed session over: the link, the backend's product, protocol and certificate,
 * and the texts the client keeps of it; the connection's lifetime, state handler, session info and ping tracker.
 */
class Session(
  val session: Link,
  val productInfo: H,
  val protocol: IProtocol,
  val certificate: X509Certificate,
  val strings: Strings,
  val connectionLifetime: Lifetime,
  val stateHandler: StateHandler,
  val sessionInfo: SessionInfo,
  val pingTracker: ProtocolPingTracker,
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

  /** What the usage statistics record of the connection: its id and whether it is secure. */
  class StatisticsInfo(private val id: String, private val secure: Boolean) {
    fun connectionId(): String = id

    fun connectionKind(): Boolean = secure
  }

  fun getSignalService(): ThinClientSignalService = signalService

  fun statisticsInfo(): StatisticsInfo = StatisticsInfo(sessionInfo.sessionId, sessionInfo.secure)

  fun pingModel(): ProtocolPingTracker = pingTracker
}
