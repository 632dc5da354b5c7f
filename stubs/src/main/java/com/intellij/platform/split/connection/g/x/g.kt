// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// the frontend's connection service: A() is the scope its work runs in; A(uri) (the backend link connected to) and
// g(flag) (the reconnect indicator) keep nothing here.
package com.intellij.platform.split.connection.g.x

import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class g private constructor() {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun A(uri: URI) {}

  fun A(): CoroutineScope = scope

  fun g(flag: Boolean) {}

  companion object {
    private val instance = g()
    fun A(): g = instance
  }
}
