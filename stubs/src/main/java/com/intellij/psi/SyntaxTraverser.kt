// Stand-in for the absent IDE host: walks a PSI tree.
package com.intellij.psi

import com.intellij.psi.util.descendants

class SyntaxTraverser<T> private constructor(private val root: PsiElement) {
  /** The root and its descendants in pre-order. */
  fun preOrderDfsTraversal(): Iterable<PsiElement> = root.descendants().asIterable()

  /** The root and its descendants in pre-order, filterable. */
  fun traverse(): com.intellij.util.containers.JBIterable<PsiElement> = com.intellij.util.containers.JBIterable.from(preOrderDfsTraversal())

  companion object {
    @JvmStatic
    fun psiTraverser(root: PsiElement): SyntaxTraverser<PsiElement> = SyntaxTraverser(root)
  }
}
