/*
 * A PSI element for a text range in a file, with no real syntax node behind it. The file is its
 * parent, and offsets come straight from the range.
 */
package com.intellij.clion.radler.core.psi

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.impl.FakePsiElement

open class RadPsiElement(private val file: PsiFile, private val range: TextRange) : FakePsiElement() {
  override fun getParent(): PsiElement = file
  override fun getTextRange(): TextRange = range
  /**
   * The parent is the whole file, so the offset in the parent equals the absolute start. For
   * example, range 10..15 gives 10.
   */
  override fun getStartOffsetInParent(): Int = range.startOffset
  override fun getTextOffset(): Int = range.startOffset
  override fun getTextLength(): Int = range.length
}
