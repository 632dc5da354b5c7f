// Stand-in for the absent IDE host: the holder an action leaves its continuation in while it runs on (none outside an action).
@file:JvmName("ActionContinuationsKt")
package com.jetbrains.rdclient.actions.base

interface ActionContinuation {
  suspend fun await()
}

class ActionContinuationHolder {
  var continuation: ActionContinuation? = null
    private set

  fun setContinuation(continuation: ActionContinuation) { this.continuation = continuation }
}

val CURRENT_ACTION_CONTINUATION_HOLDER = ThreadLocal<ActionContinuationHolder?>()

fun getActionContinuationHolder(): ActionContinuationHolder? = CURRENT_ACTION_CONTINUATION_HOLDER.get()
