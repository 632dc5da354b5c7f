// Stand-in for the absent IDE host: an element's syntax type.
package com.intellij.psi.util

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

fun PsiElement.getElementType(): IElementType? = node?.elementType
