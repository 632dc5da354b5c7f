// Stand-in for the host's API: an application session of a connected client over a protocol: its components are
// registered, its services preloaded in a scope.
package com.intellij.openapi.client

import com.intellij.openapi.application.impl.ApplicationImpl
import com.jetbrains.rd.framework.Protocol
import kotlinx.coroutines.CoroutineScope

class ClientAppSessionImpl(private val name: String, val application: ApplicationImpl, val protocol: Protocol) : ClientAppSession {
  override fun getName(): String = name

  fun registerComponents() {}

  fun preloadServices(scope: CoroutineScope) {}
}
