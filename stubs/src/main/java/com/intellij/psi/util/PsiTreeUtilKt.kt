// Stand-in for the absent IDE host: the elements below a PSI element, depth first.
@file:JvmName("PsiTreeUtilKt")
package com.intellij.psi.util

import com.intellij.psi.PsiElement

inline fun <reified T : PsiElement> PsiElement.descendantsOfType(): Sequence<T> = descendants().filterIsInstance<T>()

fun PsiElement.descendants(): Sequence<PsiElement> = sequence {
  for (child in children) {
    yield(child)
    yieldAll(child.descendants())
  }
}
