// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// the frontend's connection service: A(uri) opens the connection to a backend link, A() is the scope its work runs
// in, g(flag) switches the reconnect indicator on or off.
package com.intellij.platform.split.connection.g.x

import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class g private constructor() {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  @Volatile
  var connectedUri: URI? = null
    private set

  @Volatile
  var reconnecting: Boolean = false
    private set

  fun A(uri: URI) {
    connectedUri = uri
  }

  fun A(): CoroutineScope = scope

  fun g(flag: Boolean) {
    reconnecting = flag
  }

  companion object {
    private val instance = g()
    fun A(): g = instance
  }
}
