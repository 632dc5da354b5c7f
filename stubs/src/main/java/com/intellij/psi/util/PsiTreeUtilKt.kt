// Stand-in for the absent IDE host: the elements of a given type in a PSI element's subtree.
@file:JvmName("PsiTreeUtilKt")
package com.intellij.psi.util

import com.intellij.psi.PsiElement

inline fun <reified T : PsiElement> PsiElement.descendantsOfType(): Sequence<T> = descendants().filterIsInstance<T>()
