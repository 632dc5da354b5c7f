// Stand-in for the absent IDE host: the agent sides of distributed and lambda test sessions.
package com.intellij.remoteDev.tests.impl

import com.intellij.remoteDev.tests.modelGenerated.LambdaRdTestSession
import com.intellij.remoteDev.tests.modelGenerated.RdTestSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope

abstract class DistributedTestHost(val coroutineScope: CoroutineScope) {
  abstract fun setUpTestLoggingFactory(sessionLifetime: Lifetime, session: RdTestSession)

  abstract fun assertLoggerFactory()
}

abstract class LambdaTestHost(val coroutineScope: CoroutineScope) {
  abstract fun setUpTestLoggingFactory(sessionLifetime: Lifetime, session: LambdaRdTestSession)

  abstract fun assertLoggerFactory()
}
