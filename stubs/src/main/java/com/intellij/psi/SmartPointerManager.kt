// Stand-in for the absent IDE host: makes smart pointers (a CMake command's finds it again in its file's current commands).
package com.intellij.psi

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cmake.psi.CMakeCommand

object SmartPointerManager {
  @JvmStatic
  fun getInstance(project: com.intellij.openapi.project.Project?): SmartPointerManager = this

  fun <E : PsiElement> createSmartPsiElementPointer(element: E): SmartPsiElementPointer<E> = createPointer(element)

  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun <E : PsiElement> createPointer(element: E): SmartPsiElementPointer<E> {
    if (element is CMakeCommand) return element.createPointer() as SmartPsiElementPointer<E>
    return object : SmartPsiElementPointer<E> {
      override fun getElement(): E = element
      override fun getVirtualFile(): VirtualFile? = null
    }
  }
}
