package com.intellij.clion.radler.core.symbols

import com.intellij.clion.radler.core.psi.RadPsiElement
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile

/** The body of a program's entry point (its main function) in a file. */
class RadMainPsiElement(file: PsiFile, range: TextRange) : RadPsiElement(file, range)
