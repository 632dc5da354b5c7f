// Stand-in for the host's API: whether a session's wire to the host is connected (a session starts connected; no
// session: not connected).
@file:JvmName("ClientConnectionsKt")
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.reactive.Property
import java.util.WeakHashMap

private val connections = WeakHashMap<ClientAppSession, Property<Boolean>>()

fun isConnected(session: ClientAppSession?): Property<Boolean> =
  if (session == null) Property(false) else synchronized(connections) { connections.getOrPut(session) { Property(true) } }
