/*
 * Points the editor's breadcrumb session at a given offset, if the editor has a text control
 * model.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel

internal class SetCrumbSession(
  private val editor: Editor,
  private val offset: Int,
) {
  suspend fun run() {
    // No model or no session means there is nothing to update.
    val session = editor.getTextControlModel()?.getCrumbsSession() ?: return
    session.set(CrumbSession(offset, 0))
  }
}
