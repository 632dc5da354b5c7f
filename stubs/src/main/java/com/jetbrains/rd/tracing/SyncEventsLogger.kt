// Stand-in for the absent IDE host: the logger of frontend/backend sync events; it keeps the lines it logs.
package com.jetbrains.rd.tracing

import java.util.concurrent.CopyOnWriteArrayList

object SyncEventsLogger {
  enum class RebaseSessionType { TYPING, UNDO, OTHER }
  enum class ResponseType { SUCCESS, RETRY, FAILURE_EDITOR_UNBOUND_RECENTLY, FAILURE, UNKNOWN }

  private val logged = CopyOnWriteArrayList<String>()

  /** The events logged so far, oldest first. */
  @JvmStatic
  fun getLogged(): List<String> = logged.toList()

  private fun log(line: String) { logged.add(line) }

  fun logConflict(sessionType: RebaseSessionType, conflicts: Int, requestType: Class<*>?, actionId: String?) =
    log("conflict session=$sessionType conflicts=$conflicts request=${requestType?.simpleName} action=$actionId")

  fun logRebase(sessionType: RebaseSessionType, totalConflicts: Int, restoredChanges: Int, cancelledChanges: Int,
                primaryConflictRequestType: Class<*>?, primaryConflictActionId: String?, durationMs: Long, rebaseQueueSize: Int) =
    log("rebase session=$sessionType conflicts=$totalConflicts restored=$restoredChanges cancelled=$cancelledChanges " +
        "primary=${primaryConflictRequestType?.simpleName}/$primaryConflictActionId queue=$rebaseQueueSize")

  fun logRequestInQueueDuration(requestType: Class<*>, durationMs: Long, actionId: String?) =
    log("in-queue request=${requestType.simpleName} action=$actionId")

  fun logRequestCompleted(requestType: Class<*>, responseType: ResponseType, durationMs: Long, actionId: String?) =
    log("completed request=${requestType.simpleName} response=$responseType action=$actionId")
}
