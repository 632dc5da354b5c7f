// Stand-in for the absent IDE host: hears an undo or redo start in an editor; the disposable ends with the operation.
package com.intellij.openapi.command.impl

import com.intellij.openapi.Disposable
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project

interface UndoRedoListener {
  fun undoRedoStarted(project: Project?, undoManager: UndoManager, editor: FileEditor?, isUndo: Boolean, disposable: Disposable)
}
