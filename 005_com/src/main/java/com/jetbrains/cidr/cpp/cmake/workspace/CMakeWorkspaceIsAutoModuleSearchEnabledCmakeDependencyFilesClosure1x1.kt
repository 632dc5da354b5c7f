/*
 * Looks up the PSI file for one virtual file inside a read action. Returns it only when it is a
 * CMake file; if the file is of another type or no PSI file exists, it yields null.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.application.readAction
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.jetbrains.cmake.psi.CMakeFile
import kotlinx.coroutines.CoroutineScope

internal class CMakeWorkspaceIsAutoModuleSearchEnabledCmakeDependencyFilesClosure1x1(private val workspace: CMakeWorkspace, private val vf: VirtualFile) : suspend (CoroutineScope) -> CMakeFile? {
  override suspend fun invoke(scope: CoroutineScope): CMakeFile? = readAction {
    val file = PsiManager.getInstance(workspace.project).findFile(vf)
    file as? CMakeFile
  }
}
