// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// picks the wire a connection goes over from the wires its transport offers.
package com.intellij.platform.split.connection.A.c.A

import com.intellij.platform.split.connection.A.Wire
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class p(private val lifetime: Lifetime) {
  private val offered = MutableStateFlow<List<Wire>>(emptyList())

  /** Offers the transport's wires. */
  fun A(wires: List<Wire>) {
    offered.value = wires
  }

  /** Waits for the first wire offered. */
  suspend fun A(lifetime: Lifetime): Wire = offered.first { it.isNotEmpty() }.first()
}
