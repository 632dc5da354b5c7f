/*
 * Listens to frontend async requests and logs two timings, both measured from each request's
 * submissionTime. The first is how long the request waited before being sent. The second is how
 * long it took to complete, together with its outcome. Requests without a submissionTime are not
 * logged, and submission itself logs nothing.
 */
package com.jetbrains.rdclient.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdFailureResponse
import com.jetbrains.rd.ide.model.RdNoEditorFoundResponse
import com.jetbrains.rd.ide.model.RdResponse
import com.jetbrains.rd.ide.model.RdRetryResponse
import com.jetbrains.rd.ide.model.RdSuccessResponse
import com.jetbrains.rd.tracing.SyncEventsLogger
import com.jetbrains.rd.tracing.SyncEventsLogger.ResponseType
import com.jetbrains.rdclient.requests.FrontendAsyncRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestListener
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FrontendRequestsLogger : FrontendAsyncRequestListener {
  override fun requestSubmitted(session: ClientAppSession, request: FrontendAsyncRequest) { }

  /**
   * Each request in the sent batch is logged on its own, with its wait from submission until now.
   */
  override fun requestsSent(session: ClientAppSession, requests: List<FrontendAsyncRequest>) {
    requests.forEach { request ->
      request.submissionTime?.let {
        SyncEventsLogger.logRequestInQueueDuration(
          request.javaClass,
          tillNow(it).inWholeMilliseconds,
          request.actionIdOrNull(),
        )
      }
    }
  }

  /**
   * The completion time is measured from submission, not from sending, so it includes the time
   * spent in the queue.
   */
  override fun requestCompleted(session: ClientAppSession, request: FrontendAsyncRequest, response: RdResponse) {
    request.submissionTime?.let {
      SyncEventsLogger.logRequestCompleted(
        request.javaClass,
        response.toResponseType(),
        tillNow(it).inWholeMilliseconds,
        request.actionIdOrNull(),
      )
    }
  }

  /**
   * Any response type not matched by the branches above maps to UNKNOWN.
   */
  private fun RdResponse.toResponseType(): ResponseType = when (this) {
    is RdSuccessResponse -> ResponseType.SUCCESS
    is RdRetryResponse -> ResponseType.RETRY
    is RdNoEditorFoundResponse -> ResponseType.FAILURE_EDITOR_UNBOUND_RECENTLY
    is RdFailureResponse -> ResponseType.FAILURE
    else -> ResponseType.UNKNOWN
  }

  /**
   * submissionTime must be a System.nanoTime reading for this difference to mean anything; a value
   * taken 3,000,000 ns ago gives 3 ms.
   */
  private fun tillNow(submissionTime: Long): Duration = (System.nanoTime() - submissionTime).toDuration(DurationUnit.NANOSECONDS)
}
