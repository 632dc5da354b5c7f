/*
 * Represents an editor action that has already run on the frontend and whose text changes are
 * recorded as a patch. createModel sends the backend a translated action id together with that
 * patch, so the backend can apply the same edit. During rebase, doRedo runs the action again
 * against the current editor inside the session engine's change recorder, and the result becomes
 * the new patch. Requests of this kind may be batched, and assertClientId checks that the editor's
 * client id is consistent with the current one.
 */
package com.jetbrains.rdclient.editorActions.cwm

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.assertClientIdConsistency
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.ResetUndoHistoryToken
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.RdCallEditorActionRequest
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.recordChanges
import com.jetbrains.rd.util.string.printToString
import com.jetbrains.rdclient.editors.toEditorOrNull
import com.jetbrains.rdclient.patches.engine
import com.jetbrains.rdclient.requests.FrontendAsyncRequestWithImmediateResult
import com.jetbrains.rdclient.requests.FrontendRebaseSession
import com.jetbrains.rdclient.services.AppLevelIdeBackend

/**
 * Represents a CallEditorActionRequest whose patch has already been recorded on the frontend.
 */
open class FrontendCallEditorActionRequest(patch: RdPatch,
                                           override val editorId: TextControlId,
                                           val frontendActionId: String,
                                           session: ClientAppSession,
                                           resetUndoHistoryToken: ResetUndoHistoryToken?,
                                           override val info: EditorActionCommandInfo?
) : FrontendAsyncRequestWithImmediateResult(session, patch, resetUndoHistoryToken), FrontendEditorActionRequest {
  /**
   * The model pairs the backend's action id with the patch recorded on the frontend, so the
   * backend gets both the action and its expected result.
   */
  override fun createModel(): RdRequest {
    // Map the frontend action id to the one known by the backend
    val backedActionId = AppLevelIdeBackend.getInstance().getBackendActionId(frontendActionId)
    return RdCallEditorActionRequest(backedActionId, editorId, patch)
  }

  override fun debugDescription() = "Call editor action=$frontendActionId Patch: ${patch.printToString()}"

  override val isBatchingAllowed: Boolean
    get() = true

  override fun assertClientId() {
    // The message names the request and its document id, so a mismatch can be traced to a specific
    // edit.
    assertClientIdConsistency(ClientId(editorId.clientId), "${debugDescription()}::${editorId.documentId}")
  }

  override fun doRedo(rebaseSession: FrontendRebaseSession): RdPatch {
    // If the editor can no longer be resolved, or is not an EditorImpl, redo contributes no
    // changes instead of failing.
    val editor = editorId.toEditorOrNull() as? EditorImpl ?: return emptyPatch

    return session.engine.recordChanges("Redoing call editor action $frontendActionId") {
      // An unknown action id throws inside the recording block rather than silently giving an
      // empty patch.
      val action = ActionManager.getInstance().getAction(frontendActionId) ?: error("Not found action id: $frontendActionId")
      val dataContext = editor.dataContext
      // The event takes its data context from the editor itself, so the action runs against that
      // editor and not against whatever has focus.
      val actionEvent = AnActionEvent.createFromAnAction(action, null, "keyboard shortcut", dataContext)
      ActionUtil.performAction(action, actionEvent)
    }
  }
}
