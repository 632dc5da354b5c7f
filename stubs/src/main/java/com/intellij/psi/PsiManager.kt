// Stand-in for the absent IDE host: gives a file's parsed form: CMakeLists.txt and *.cmake files as CMake files.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cmake.psi.CMakeElementFactory
import java.io.IOException

class PsiManager(private val project: Project) {
  fun findFile(file: VirtualFile): PsiFile? {
    if (file.isDirectory || !file.isValid) return null
    val text = try { VfsUtilCore.loadText(file) } catch (e: IOException) { return null }
    return if (file.name == "CMakeLists.txt" || file.name.endsWith(".cmake")) CMakeElementFactory.createFile(project, text, file)
    else PsiFile(file, text)
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PsiManager = PsiManager(project)
  }
}
