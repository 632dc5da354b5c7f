// Stand-in for the absent IDE host: a project's parsed files: a C/C++ file (its type a C/C++ source or header type)
// as a CppFile, a CMake file (CMakeLists.txt, *.cmake) as a CMakeFile, any other existing file as a plain PsiFile.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.LanguageUtils
import com.jetbrains.cmake.psi.CMakeElementFactory
import com.jetbrains.rider.cpp.fileType.psi.CppFile
import java.io.IOException

class PsiManager(val project: Project) {
  fun findDirectory(file: VirtualFile): com.intellij.psi.PsiDirectory? = if (file.isDirectory) com.intellij.psi.PsiDirectory(file) else null

  fun findFile(file: VirtualFile): PsiFile? {
    if (file.isDirectory || !file.isValid) return null
    val text = try { VfsUtilCore.loadText(file) } catch (e: IOException) { return null }
    if (file.name == "CMakeLists.txt" || file.name.endsWith(".cmake")) return CMakeElementFactory.createFile(project, text, file)
    return if (LanguageUtils.getInstance().isSupportedFileType(file.fileType)) CppFile(project, file, text) else PsiFile(project, file, text)
  }

  fun findViewProvider(file: VirtualFile): FileViewProvider? = findFile(file)?.let { FileViewProvider(it) }

  /** Drops the parsed files kept (none are kept here: each lookup parses anew). */
  fun dropPsiCaches() {}

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PsiManager = project.getService(PsiManager::class.java)
  }
}
