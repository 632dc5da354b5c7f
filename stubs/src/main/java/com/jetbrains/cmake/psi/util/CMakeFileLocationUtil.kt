// Stand-in for the absent IDE host: how a CMake file's place is shown (its path).
package com.jetbrains.cmake.psi.util

import com.intellij.psi.PsiFile

object CMakeFileLocationUtil {
  @JvmStatic
  fun getLocationInFile(file: PsiFile, withLine: Boolean): String = file.virtualFile?.path ?: file.name
}
