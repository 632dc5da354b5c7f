// Stand-in for the host's API (obfuscated classes of the split-connection module, named as their callers name them):
// v registers a client's link with the backend's session registry: D, a new session; X, the client's session exists
// already (resumed); null, the link closed. Z is the gateway to the backend over a link (connected on creation),
// C a gateway with the lifetime of its registration.
package com.intellij.platform.split.connection.A.g

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.A.M
import com.intellij.platform.split.connection.A.W.B.l as Link
import com.intellij.platform.split.connection.A.g.A.SessionRegistry
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler

sealed class RegistrationResult

class D : RegistrationResult()

class X : RegistrationResult()

object v {
  fun A(clientId: ClientId, registry: SessionRegistry, link: Link): RegistrationResult? = when {
    link.A().closed -> null
    registry.A(clientId) != null -> X()
    else -> D()
  }
}

class Z(
  lifetime: Lifetime,
  dispatcher: RdDispatcher,
  clientKey: String,
  clientId: ClientId,
  transport: Link,
  secure: Boolean,
  relay: String?,
  pinHandler: (Z, List<*>, ByteArray) -> Unit,
  authHandler: ThinClientPasswordAuthHandler,
  token: String?,
) : M(transport.name, clientKey, clientId) {
  init {
    A(transport)
  }
}

class C(val gateway: Z, val lifetime: LifetimeDefinition)
