// Stand-in for the absent IDE host: the provider of toolchain debuggers and its "debuggers updated" topic.
package com.jetbrains.cidr.cpp.toolchains

import com.intellij.util.messages.Topic

interface CLionToolchainDebuggerProvider {
  fun interface Listener {
    fun debuggersUpdated()
  }

  companion object {
    @JvmField
    val TOPIC: Topic<Listener> = Topic("toolchain debuggers updated", Listener::class.java)
  }
}
