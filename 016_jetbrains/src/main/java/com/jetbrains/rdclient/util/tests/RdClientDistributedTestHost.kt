/*
 * Client-side host for distributed test sessions that wires logging to
 * RdClientAgentTestLoggerFactory. When a session is set up, LogFactoryHandler binds that factory
 * to the session for the session's lifetime, and assertLoggerFactory checks for the same factory
 * type.
 */
package com.jetbrains.rdclient.util.tests

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.tests.impl.DistributedTestHost
import com.intellij.remoteDev.tests.impl.LogFactoryHandler
import com.intellij.remoteDev.tests.modelGenerated.RdTestSession
import com.jetbrains.rd.util.lifetime.Lifetime

import kotlinx.coroutines.CoroutineScope

private class RdClientDistributedTestHost(coroutineScope: CoroutineScope) : DistributedTestHost(coroutineScope) {
  override fun setUpTestLoggingFactory(sessionLifetime: Lifetime, session: RdTestSession) {
    val log = Logger.getInstance(RdClientDistributedTestHost::class.java)
    log.info("Setting up loggers")

    // Installs the agent logger factory (unless already registered) and binds it to the session for its lifetime
    LogFactoryHandler.bindSession<RdClientAgentTestLoggerFactory>(sessionLifetime, session)
  }

  /**
   * The type argument must match the one passed to bindSession above, since this checks for that
   * factory type.
   */
  override fun assertLoggerFactory() {
    LogFactoryHandler.assertLoggerFactory<RdClientAgentTestLoggerFactory>()
  }

}
