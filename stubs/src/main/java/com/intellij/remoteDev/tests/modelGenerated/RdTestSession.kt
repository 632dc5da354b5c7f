// Stand-in for the absent IDE host: the protocol model of a distributed test session and the exceptions it reports.
package com.intellij.remoteDev.tests.modelGenerated

import com.jetbrains.rd.util.reactive.Signal

data class RdTestSessionLightException(val type: String, val originalType: String?, val message: String?, val stacktrace: List<String>)

data class RdTestSessionException(val type: String, val originalType: String?, val message: String?, val stacktrace: List<String>,
                                  val cause: RdTestSessionLightException?, val suppressedExceptions: List<RdTestSessionLightException>)

open class RdTestSession {
  val sendException: Signal<RdTestSessionException> = Signal()
}

class LambdaRdTestSession : RdTestSession()
