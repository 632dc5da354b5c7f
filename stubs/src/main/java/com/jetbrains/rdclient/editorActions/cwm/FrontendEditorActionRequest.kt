// Stand-in for the absent IDE host: a frontend request that runs an editor action in one editor.
package com.jetbrains.rdclient.editorActions.cwm

import com.jetbrains.rd.ide.model.TextControlId

interface FrontendEditorActionRequest {
  val editorId: TextControlId
  val info: EditorActionCommandInfo?
}

/** What the editor action command is: the action id and the command name shown for undo. */
data class EditorActionCommandInfo(val actionId: String, val commandName: String?)
