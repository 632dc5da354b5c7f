// Stand-in for the absent IDE host: a logger of a test agent that also sends errors to the test runner of the bound session.
package com.intellij.remoteDev.tests.impl

import com.intellij.diagnostic.RemoteSerializedThrowable
import com.intellij.openapi.diagnostic.DelegatingLogger
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.tests.modelGenerated.RdTestSession
import com.intellij.remoteDev.tests.modelGenerated.RdTestSessionLightException

abstract class AgentTestLogger(logger: Logger, val factory: AgentTestLoggerFactory) : DelegatingLogger<Logger>(logger) {
  abstract fun sendToTestRunner(session: RdTestSession, message: String?, t: Throwable?)

  override fun error(message: String) = error(message, null)

  override fun error(message: String, t: Throwable?) {
    super.error(message)
    factory.session?.let { sendToTestRunner(it, message, t) }
  }

  protected fun getRdtseMessage(message: String?, t: Throwable?): String? =
    listOfNotNull(message, t?.message).joinToString(": ").ifEmpty { null }

  protected fun getRdtseType(t: Throwable?): String = t?.javaClass?.name ?: "Error"

  protected fun getRdtseStackTrace(trace: Array<StackTraceElement>?): List<String> = trace?.map { it.toString() } ?: emptyList()

  protected fun getRdtseCause(t: Throwable?): RdTestSessionLightException? = t?.cause?.let { light(it) }

  protected fun getRdtseSuppressedExceptions(t: Throwable?): List<RdTestSessionLightException> = t?.suppressed?.map { light(it) } ?: emptyList()

  private fun light(t: Throwable) =
    RdTestSessionLightException(t.javaClass.name, (t as? RemoteSerializedThrowable)?.classFqn, t.message, getRdtseStackTrace(t.stackTrace))
}

/** Makes the agent's loggers; the session they report to is bound by [LogFactoryHandler]. */
abstract class AgentTestLoggerFactory {
  var session: RdTestSession? = null

  abstract fun getLoggerInstance(category: String): Logger
}
