// Stand-in for the absent IDE host: walks an element's subtree.
@file:JvmName("PsiTreeTraversal")
package com.intellij.psi.util

import com.intellij.psi.PsiElement

/** The element's descendants in pre-order (the element itself first). */
fun PsiElement.descendants(): Sequence<PsiElement> = sequence {
  yield(this@descendants)
  children.forEach { yieldAll(it.descendants()) }
}
