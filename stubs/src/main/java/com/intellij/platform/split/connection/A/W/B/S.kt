// Stand-in for the host's API (obfuscated classes of the split-connection module, named as their callers name them):
// S builds a link to the backend from a connection's configuration; l is the started link, whose A() closes it.
package com.intellij.platform.split.connection.A.W.B

import com.intellij.platform.split.connection.g.ConnectionConfig
import com.jetbrains.rd.util.lifetime.Lifetime

class S(private val lifetime: Lifetime) {
  private var config: ConnectionConfig? = null

  fun A(config: ConnectionConfig) {
    this.config = config
  }

  /** Starts the link for the lifetime; it closes when the lifetime ends. */
  fun A(linkLifetime: Lifetime): l {
    val link = l(config?.masterEndpoint ?: "link")
    linkLifetime.onTermination { link.A().D() }
    lifetime.onTermination { link.A().D() }
    return link
  }
}

class l(val name: String) {
  private val closer = a()

  fun A(): a = closer

  /** Closes the link. */
  class a {
    @Volatile
    var closed = false
      private set

    fun D() {
      closed = true
    }
  }
}
