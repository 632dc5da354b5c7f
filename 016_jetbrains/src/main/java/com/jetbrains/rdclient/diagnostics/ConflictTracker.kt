/*
 * Accumulates the conflicts met during one rebase and logs a single summary when reportSummary is
 * called after all tracking calls. Each trackConflict call with a positive count is logged at
 * once. It adds to the total, and the first such call is kept as the primary conflict. Restored
 * changes are counted apart, and the summary reports total minus restored as cancelled, with the
 * time elapsed since construction.
 */
package com.jetbrains.rdclient.diagnostics

import com.jetbrains.rd.tracing.SyncEventsLogger
import com.jetbrains.rd.tracing.SyncEventsLogger.RebaseSessionType
import com.jetbrains.rdclient.requests.FrontendAsyncRequest
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ConflictTracker(val sessionType: RebaseSessionType = RebaseSessionType.OTHER,
                      val batchSize: Int) {
  /**
   * This is a monotonic timestamp taken at construction, so the logged duration covers the
   * tracker's whole lifetime.
   */
  private val startTime = System.nanoTime()
  /**
   * This is set only by the first call with a positive count and is never replaced afterwards.
   */
  var primaryConflict: ConflictEvent? = null
  private var restoredChangesCount = 0
  private var totalConflictsCount = 0

  data class ConflictEvent(
    val conflictsCount: Int,
    val requestType: Class<*>?,
    val actionId: String?
  )

  fun trackConflict(request: FrontendAsyncRequest?, conflicts: Int) {
    /**
     * Zero or negative counts are ignored, so they neither raise the total nor become the primary
     * conflict.
     */
    if (conflicts <= 0) return
    totalConflictsCount += conflicts
    val requestType = request?.javaClass
    val actionId = request?.actionIdOrNull()

    if (primaryConflict == null) {
      primaryConflict = ConflictEvent(conflicts, requestType, actionId)
    }
    SyncEventsLogger.logConflict(sessionType, conflicts, requestType, actionId)
  }

  fun trackRestoredChanges(count: Int) {
    restoredChangesCount += count
  }

  fun reportSummary() {
    // Nothing is logged without conflicts, even when restored changes were tracked.
    if (totalConflictsCount == 0) return
    val nonNullPrimaryConflict = requireNotNull(primaryConflict) {
      "totalConflictsCount > 0 but primaryConflict is null"
    }
    // The conversion truncates to whole milliseconds; 2,500,000 ns gives 2 ms.
    val durationMs = (System.nanoTime() - startTime).toDuration(DurationUnit.NANOSECONDS).inWholeMilliseconds
    // For example, 5 conflicts with 3 restored gives 2 cancelled.
    val cancelledChanges = totalConflictsCount - restoredChangesCount

    SyncEventsLogger.logRebase(
      sessionType = sessionType,
      totalConflicts = totalConflictsCount,
      restoredChanges = restoredChangesCount,
      cancelledChanges = cancelledChanges,
      primaryConflictRequestType = nonNullPrimaryConflict.requestType,
      primaryConflictActionId = nonNullPrimaryConflict.actionId,
      durationMs = durationMs,
      rebaseQueueSize = batchSize)
  }
}
