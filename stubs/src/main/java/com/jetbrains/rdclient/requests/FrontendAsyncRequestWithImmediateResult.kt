// Stand-in for the absent IDE host: a request whose edits were already made on the frontend as a patch; on rebase it is redone.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.ResetUndoHistoryToken
import com.jetbrains.rd.ide.model.RdPatch

abstract class FrontendAsyncRequestWithImmediateResult(val session: ClientAppSession,
                                                       patch: RdPatch,
                                                       val resetUndoHistoryToken: ResetUndoHistoryToken?) : FrontendAsyncRequest {
  var patch: RdPatch = patch
    private set

  protected val emptyPatch: RdPatch
    get() = RdPatch(emptyList())

  abstract val isBatchingAllowed: Boolean

  abstract fun assertClientId()

  protected abstract fun doRedo(rebaseSession: FrontendRebaseSession): RdPatch

  /** Redoes the request over the backend's newer state; its patch becomes the one recorded by the redo. */
  fun redo(rebaseSession: FrontendRebaseSession): RdPatch {
    patch = doRedo(rebaseSession)
    rebaseSession.redone.add(this)
    return patch
  }
}

/** A rebase of a session's frontend requests over the backend's state; holds the requests redone so far. */
class FrontendRebaseSession(val session: ClientAppSession) {
  val redone: MutableList<FrontendAsyncRequestWithImmediateResult> = mutableListOf()
}
