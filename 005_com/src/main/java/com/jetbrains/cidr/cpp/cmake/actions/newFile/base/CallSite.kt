package com.jetbrains.cidr.cpp.cmake.actions.newFile.base

import com.intellij.psi.PsiFile

/**
 * Can point to the place where target is defined
 *
 * @see NewFileTarget
 */
interface CallSite {

  val file: PsiFile

  val line: Int

  val text: String

}
