package com.jetbrains.cidr.cpp.cmake.actions.newFile.base

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement

interface NewFileTarget<out T : PsiElement> {

  /** Target name that will be displayed in the list. */
  val name: String

  val psiElement: T?

  /** Additional text that is displayed as "suffix" of the item. */
  val additionalInfo: String

  /**
   * Add files to target.
   */
  fun addFiles(files: List<VirtualFile>)

}
