// Stand-in for the absent IDE host: the protocol's request to undo or redo on the backend, with the frontend's patch.
package com.jetbrains.rd.ide.model

class RdUndoRequest(val isUndo: Boolean, val patch: RdPatch) : RdRequest() {
  override fun toString(): String = "RdUndoRequest(isUndo=$isUndo, patch=$patch)"
}
