package com.jetbrains.rdclient.editorActions.cwm

import com.jetbrains.rd.ide.editor.toDebugString
import com.jetbrains.rd.ide.model.RdCallEditorActionRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdclient.requests.FrontendSimpleRequest
import com.jetbrains.rdclient.services.AppLevelIdeBackend

/**
 * Represents a CallEditorActionRequest that is sent to the backend without a patch.
 */
class PhantomCallEditorActionRequest(val frontendActionId: String,
                                     override val editorId: TextControlId,
                                     override val info: EditorActionCommandInfo?
) : FrontendSimpleRequest(true), FrontendEditorActionRequest {
  override fun createModel(): RdRequest {
    // Map the frontend action id to the one known by the backend
    val backedActionId = AppLevelIdeBackend.getInstance().getBackendActionId(frontendActionId)
    // The patch is null because no frontend changes exist for this request. Only the mapped action
    // id and editor reach the backend.
    return RdCallEditorActionRequest(backedActionId, editorId, null)
  }

  override fun debugDescription() = "Phantom call editor action=$frontendActionId, editor=${editorId.toDebugString()}"
}
