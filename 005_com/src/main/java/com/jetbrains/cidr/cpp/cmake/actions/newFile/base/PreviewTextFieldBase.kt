package com.jetbrains.cidr.cpp.cmake.actions.newFile.base

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import java.awt.BorderLayout
import javax.swing.JPanel
import javax.swing.JTextArea

/**
 * A read-only field showing the command of the focused target as it reads in its file
 * (a new target's as it would be written).
 */
abstract class PreviewTextFieldBase<T : NewFileTarget<out PsiElement>>(
  protected val project: Project,
  initialText: String?,
  val fileType: FileType,
) : JPanel(BorderLayout()) {
  private val textArea = JTextArea(initialText ?: "").apply { isEditable = false }

  init {
    add(textArea, BorderLayout.CENTER)
  }

  val text: String get() = textArea.text

  fun setTarget(target: T) {
    textArea.text = target.psiElement?.text ?: ""
  }
}
