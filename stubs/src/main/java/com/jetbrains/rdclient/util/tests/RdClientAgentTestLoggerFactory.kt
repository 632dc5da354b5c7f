// Stand-in for the absent IDE host: makes the frontend's agent test loggers.
package com.jetbrains.rdclient.util.tests

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.tests.impl.AgentTestLoggerFactory

class RdClientAgentTestLoggerFactory : AgentTestLoggerFactory() {
  override fun getLoggerInstance(category: String): Logger = RdClientAgentTestLogger(Logger.getInstance(category), this)
}
