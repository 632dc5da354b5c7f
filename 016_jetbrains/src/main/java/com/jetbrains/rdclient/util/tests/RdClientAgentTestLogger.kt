/*
 * Turns a logged message and throwable into an RdTestSessionException and fires it on the
 * session's sendException signal, so the test runner receives errors logged on this side. The
 * message, type, stack trace, cause and suppressed exceptions each come from a getRdtse helper of
 * the AgentTestLogger base.
 */
package com.jetbrains.rdclient.util.tests

import com.intellij.diagnostic.RemoteSerializedThrowable
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.tests.impl.AgentTestLogger
import com.intellij.remoteDev.tests.modelGenerated.RdTestSession
import com.intellij.remoteDev.tests.modelGenerated.RdTestSessionException
import com.intellij.remoteDev.tests.modelGenerated.RdTestSessionLightException

class RdClientAgentTestLogger(logger: Logger, factory: RdClientAgentTestLoggerFactory) : AgentTestLogger(logger, factory) {

  override fun sendToTestRunner(session: RdTestSession, message: String?, t: Throwable?) {
    val messageString = getRdtseMessage(message, t)
    val exceptionType = getRdtseType(t)
    // Only a RemoteSerializedThrowable supplies a class name here; for any other throwable, or a
    // null one, this stays null.
    val originalType = (t as? RemoteSerializedThrowable)?.classFqn

    val stackTrace = getRdtseStackTrace(t?.stackTrace)
    val cause: RdTestSessionLightException? = getRdtseCause(t)
    val suppressedExceptions = getRdtseSuppressedExceptions(t)

    val ex = RdTestSessionException(exceptionType, originalType, messageString, stackTrace, cause, suppressedExceptions)
    // The exception is logged locally before it is fired, so it still appears in this side's logs.
    info("Fired ex to the test runner ${ex.message}") // show in this side logs
    session.sendException.fire(ex)
  }
}
