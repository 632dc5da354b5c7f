/*
 * Marks a file as supported for the C/C++ engine only when it is valid and its file type is the
 * C++ source or header type. All three checks apply this same rule. The PSI variants test the PSI
 * file's validity and then the type of its virtual file, so language support is judged by file
 * type alone.
 */
package com.intellij.clion.radler.core.projectmodel

import com.intellij.openapi.fileTypes.FileTypeManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.workspace.OCSupportedFileChecker
import com.jetbrains.rider.cpp.fileType.CppHeaderFileType
import com.jetbrains.rider.cpp.fileType.CppSourceFileType

class RadSupportedFileChecker : OCSupportedFileChecker {
  override fun isSupportedFile(project: Project, file: VirtualFile): Boolean {
    // Invalid files, such as deleted ones, are rejected before the file type lookup.
    if (!file.isValid) return false

    val mgr = FileTypeManager.getInstance()

    return mgr.isFileOfType(file, CppSourceFileType) || mgr.isFileOfType(file, CppHeaderFileType)
  }

  override fun isSupportedFile(file: PsiFile): Boolean {
    if (!file.isValid) return false

    val mgr = FileTypeManager.getInstance()

    return mgr.isFileOfType(file.virtualFile, CppSourceFileType) || mgr.isFileOfType(file.virtualFile, CppHeaderFileType)
  }

  override fun isSupportedFileLanguage(file: PsiFile): Boolean {
    if (!file.isValid) return false

    val mgr = FileTypeManager.getInstance()

    return mgr.isFileOfType(file.virtualFile, CppSourceFileType) || mgr.isFileOfType(file.virtualFile, CppHeaderFileType)
  }
}
