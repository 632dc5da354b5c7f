/*
 * When the patch engine is enabled, the changes made by one undo or redo in a file editor are
 * gathered into an accumulating engine session. When the operation's disposable is disposed, they
 * are turned into a patch and submitted as an asynchronous request. The shared suppressListener
 * flag, set only around withSuppressedListener's action, makes the listener skip that work. Errors
 * inside the listener are logged, not thrown.
 */
package com.jetbrains.rdclient.actions.cwm

import com.intellij.openapi.Disposable
import com.intellij.openapi.command.impl.UndoRedoListener
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getFrontendSession
import com.jetbrains.rdclient.patches.getEngine
import com.jetbrains.rdclient.patches.isPatchEngineEnabled
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rdclient.requests.createResetUndoHistoryToken

object PatchEngineUndoRedo {
  /**
   * This is a plain global flag with no synchronization, and Listener reads it on every undo or
   * redo start.
   */
  var suppressListener: Boolean = false

  /**
   * The finally block clears the flag even when action throws, so a failed action cannot leave
   * later undo and redo operations unrecorded.
   */
  inline fun withSuppressedListener(action: () -> RdPatch): RdPatch {
    suppressListener = true
    try {
      return action()
    }
    finally {
      suppressListener = false
    }
  }

  class Listener : UndoRedoListener {
    override fun undoRedoStarted(
      project: Project?,
      undoManager: UndoManager,
      editor: FileEditor?,
      isUndo: Boolean,
      disposable: Disposable
    ) {
      if (suppressListener) return
      if (!isPatchEngineEnabled()) return
      // Only undo or redo tied to a file editor is captured; others run without a patch.
      if (editor == null) {
        return
      }

      val logger = thisLogger()
      runCatching {
        val sessionService = project?.let { getFrontendProjectSession(it) }
        // If there is no project or no project session, this falls back to the application-level
        // session.
        val session = sessionService?.appSession ?: getFrontendSession(getApplication())

        getEngine(session).softAssertThereIsNoActivePatch("Undo is called under another patch")
        // The assertion above only reports the problem, so this return keeps an already active
        // patch from absorbing the undo changes.
        if (getEngine(session).hasActivePatch) {
          return
        }

        // The reset token is taken when the operation starts, before any changes are accumulated.
        val resetUndoHistoryToken = createResetUndoHistoryToken(project, editor)
        val token = getEngine(session).openAccumulatingSession(ignoreAsserts = false, tag = isUndoToString(isUndo))

        val textEditor = (editor as? TextEditor)?.editor
        // Caret position keeping stays off for the whole operation and is turned back off with
        // null in the disposer below.
        textEditor?.putUserData(EditorImpl.DISABLE_CARET_POSITION_KEEPING, true)

        // The accumulated patch is sent once the undo/redo operation is disposed
        Disposer.register(disposable) {
          textEditor?.putUserData(EditorImpl.DISABLE_CARET_POSITION_KEEPING, null)
          // The patch is built and the session cleared before token.finish(), and the request is
          // created before it is submitted.
          val patch = token.session.buildPatchAndClear()
          val request = FrontendUndoCallActionRequest(undoManager, editor, patch, isUndo, session, resetUndoHistoryToken)
          token.finish()
          FrontendAsyncRequestExecutor.getInstance(session).submitRequest(request)
        }
      }.getOrLogException(logger)
    }
  }
}
