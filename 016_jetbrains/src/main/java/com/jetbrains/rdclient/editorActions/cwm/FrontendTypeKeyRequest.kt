/*
 * Represents one typed character that the frontend has already inserted and recorded as a patch.
 * The backend model carries only the character and the editor id, not the patch. During rebase,
 * doRedo first shortens any active completion lookup prefix by one character, then types the
 * character into the editor inside the session engine's change recorder, and the result becomes
 * the new patch.
 */
package com.jetbrains.rdclient.editorActions.cwm

import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.codeInsight.lookup.impl.LookupImpl
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.assertClientIdConsistency
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.ResetUndoHistoryToken
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.RdTypeKeyRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.recordChanges
import com.jetbrains.rd.util.string.printToString
import com.jetbrains.rdclient.editors.toEditorOrNull
import com.jetbrains.rdclient.patches.engine
import com.jetbrains.rdclient.requests.FrontendAsyncRequestWithImmediateResult
import com.jetbrains.rdclient.requests.FrontendRebaseSession

class FrontendTypeKeyRequest(patch: RdPatch,
                             private val char: Char,
                             val editorId: TextControlId,
                             session: ClientAppSession,
                             resetUndoHistoryToken: ResetUndoHistoryToken?
) : FrontendAsyncRequestWithImmediateResult(session, patch, resetUndoHistoryToken), FrontendTypeKeyRequestBase {

  override fun createModel(): RdRequest {
    // The recorded patch is not sent; the backend receives only the key and the target editor.
    return RdTypeKeyRequest(char, editorId)
  }

  override val isBatchingAllowed: Boolean
    get() = true

  override fun assertClientId() {
    assertClientIdConsistency(ClientId(editorId.clientId), "${debugDescription()}::${editorId.documentId}")
  }

  override fun debugDescription() = "Type key request '$char' Patch: ${patch.printToString()}"

  override fun doRedo(rebaseSession: FrontendRebaseSession): RdPatch {
    // This step runs before the editor check below, so the lookup prefix is shortened even when
    // redo then returns an empty patch; if no LookupImpl is active, nothing happens.
    LookupManager.getActiveLookup(editorId.toEditorOrNull())
      ?.let { it as? LookupImpl }
      ?.truncatePrefix(false, 1, false)

    // An editor that is missing or is not an EditorImpl yields no changes.
    val editor = editorId.toEditorOrNull() as? EditorImpl ?: return emptyPatch
    return session.engine.recordChanges("Redoing type '$char'") {
      editor.type(char.toString())
    }
  }
}
