// Stand-in for the absent IDE host: walks a PSI tree.
package com.intellij.psi

import com.intellij.psi.util.descendants

class SyntaxTraverser<T> private constructor(private val root: PsiElement) {
  /** The root and its descendants in pre-order. */
  fun preOrderDfsTraversal(): Iterable<PsiElement> = root.descendants().asIterable()

  companion object {
    @JvmStatic
    fun psiTraverser(root: PsiElement): SyntaxTraverser<PsiElement> = SyntaxTraverser(root)
  }
}
