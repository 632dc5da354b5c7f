// Stand-in for the host's API: the protocol an application session talks to its backend over (one per session).
@file:JvmName("SessionProtocolsKt")
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol
import java.util.WeakHashMap

private val protocols = WeakHashMap<ClientAppSession, IProtocol>()

val ClientAppSession.protocol: IProtocol
  get() = synchronized(protocols) { protocols.getOrPut(this) { Protocol(null) } }
