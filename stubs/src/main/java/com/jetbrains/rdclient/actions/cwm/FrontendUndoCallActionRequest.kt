// Stand-in for the absent IDE host: an undo or redo already made on the frontend, sent with its patch.
package com.jetbrains.rdclient.actions.cwm

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.ResetUndoHistoryToken
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.fileEditor.FileEditor
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.RdUndoRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestWithImmediateResult
import com.jetbrains.rdclient.requests.FrontendRebaseSession

class FrontendUndoCallActionRequest(val undoManager: UndoManager,
                                    val editor: FileEditor,
                                    patch: RdPatch,
                                    val isUndo: Boolean,
                                    session: ClientAppSession,
                                    resetUndoHistoryToken: ResetUndoHistoryToken?
) : FrontendAsyncRequestWithImmediateResult(session, patch, resetUndoHistoryToken) {
  override fun createModel(): RdRequest = RdUndoRequest(isUndo, patch)

  override fun debugDescription() = "${isUndoToString(isUndo)} Patch: $patch"

  override val isBatchingAllowed: Boolean
    get() = false

  override fun assertClientId() {}

  override fun doRedo(rebaseSession: FrontendRebaseSession): RdPatch = patch
}

fun isUndoToString(isUndo: Boolean): String = if (isUndo) "Undo" else "Redo"
