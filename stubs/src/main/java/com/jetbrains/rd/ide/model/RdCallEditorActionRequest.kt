// Stand-in for the absent IDE host: the protocol's request to run an editor action on the backend.
package com.jetbrains.rd.ide.model

class RdCallEditorActionRequest(val actionId: String, val editorId: TextControlId, val patch: RdPatch?) : RdRequest() {
  override fun toString(): String = "RdCallEditorActionRequest(actionId=$actionId, editorId=$editorId, patch=$patch)"
}
