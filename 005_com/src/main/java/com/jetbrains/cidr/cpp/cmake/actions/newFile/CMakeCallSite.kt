/*
 * Pairs a CMake file with a line number and renders them as a location string for display.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.CallSite
import com.jetbrains.cmake.psi.util.CMakeFileLocationUtil

internal data class CMakeCallSite(
  override val file: PsiFile,
  override val line: Int
): CallSite {
  override val text: String
    get() = "${CMakeFileLocationUtil.getLocationInFile(file, false)}:$line"
}
