// Stand-in for the host's API: the coroutine scope of the frontend's connection to the host.
package com.intellij.platform.split.connection.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ConnectionScopeHolder private constructor() {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun coroutineScope(): CoroutineScope = scope

  companion object {
    private val instance = ConnectionScopeHolder()

    @JvmStatic
    fun getInstance(): ConnectionScopeHolder = instance
  }
}
