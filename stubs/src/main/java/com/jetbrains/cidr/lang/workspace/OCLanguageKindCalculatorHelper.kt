// Stand-in for the absent IDE host: the extension that tells the language a file is compiled as.
package com.jetbrains.cidr.lang.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.OCLanguageKind

interface OCLanguageKindCalculatorHelper {
  fun getLanguageByPsiFile(file: PsiFile): OCLanguageKind?
  fun getSpecifiedLanguage(project: Project, file: VirtualFile): OCLanguageKind?
  fun getLanguageByExtension(project: Project, name: String): OCLanguageKind?
}
