/*
 * Client-side host for lambda test sessions, which does the same logger wiring as the distributed
 * host but takes a LambdaRdTestSession. The session is bound to RdClientAgentTestLoggerFactory
 * through LogFactoryHandler, and assertLoggerFactory checks for that same factory type.
 */
package com.jetbrains.rdclient.util.tests

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.tests.impl.LambdaTestHost
import com.intellij.remoteDev.tests.impl.LogFactoryHandler
import com.intellij.remoteDev.tests.modelGenerated.LambdaRdTestSession
import com.jetbrains.rd.util.lifetime.Lifetime

import kotlinx.coroutines.CoroutineScope

private class RdClientLambdaTestHost(coroutineScope: CoroutineScope) : LambdaTestHost(coroutineScope) {
    override fun setUpTestLoggingFactory(sessionLifetime: Lifetime, session: LambdaRdTestSession) {
        val log = Logger.getInstance(RdClientLambdaTestHost::class.java)
        log.info("Setting up loggers")

        // Installs the agent logger factory (unless already registered) and binds it to the session for its lifetime
        LogFactoryHandler.bindSession<RdClientAgentTestLoggerFactory>(sessionLifetime, session)
    }

    /**
     * Keep this type argument matching the factory bound in setUpTestLoggingFactory, because the
     * assertion checks for that type.
     */
    override fun assertLoggerFactory() {
        LogFactoryHandler.assertLoggerFactory<RdClientAgentTestLoggerFactory>()
    }
}
