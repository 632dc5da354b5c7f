/*
 * Builds an EditorTextField over the given document, project and file type, passing false for both
 * trailing boolean constructor flags.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileTypes.LanguageFileType
import com.intellij.openapi.project.Project
import com.intellij.ui.EditorTextField

class DapDebuggerConfigurableCreateJsonTextFieldResultClosure internal constructor(doc: Document, project: Project, fileType: LanguageFileType)
  : EditorTextField(doc, project, fileType, false, false) {
  /**
   * Border updates are delegated to setupBorder with the same editor.
   */
  override fun updateBorder(editor: EditorEx) = setupBorder(editor)
}
