package com.jetbrains.thinclient.connect

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** Keeps the protocol extensions of a frontend's application session (named for the log) for the protocol's lifetime. */
class ClientProtocolExtListenerManager(
  val lifetime: Lifetime,
  val session: ClientAppSession,
  val protocol: Protocol,
  val name: String,
)
