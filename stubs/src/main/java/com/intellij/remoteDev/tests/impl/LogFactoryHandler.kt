// Stand-in for the absent IDE host: installs the test agent's logger factory and binds it to a session for the session's lifetime.
package com.intellij.remoteDev.tests.impl

import com.intellij.remoteDev.tests.modelGenerated.RdTestSession
import com.jetbrains.rd.util.lifetime.Lifetime

object LogFactoryHandler {
  @JvmStatic
  var factory: AgentTestLoggerFactory? = null

  inline fun <reified T : AgentTestLoggerFactory> bindSession(lifetime: Lifetime, session: RdTestSession) {
    val installed = factory as? T ?: T::class.java.getDeclaredConstructor().newInstance().also { factory = it }
    installed.session = session
    lifetime.onTermination { if (installed.session === session) installed.session = null }
  }

  inline fun <reified T : AgentTestLoggerFactory> assertLoggerFactory() {
    check(factory is T) { "Logger factory is ${factory?.javaClass?.name}, expected ${T::class.java.name}" }
  }
}
