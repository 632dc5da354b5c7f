// Stand-in for the absent IDE host: the services of a client session, registered per session and interface.
@file:JvmName("ClientSessionServicesKt")
package com.intellij.openapi.client

import java.util.concurrent.ConcurrentHashMap

object ClientSessionServices {
  private val services = ConcurrentHashMap<Pair<ClientAppSession, Class<*>>, Any>()

  fun <T : Any> register(session: ClientAppSession, type: Class<T>, service: T) { services[session to type] = service }

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> get(session: ClientAppSession, type: Class<T>): T =
    services.computeIfAbsent(session to type) { type.getConstructor(ClientAppSession::class.java).newInstance(session) } as T
}
