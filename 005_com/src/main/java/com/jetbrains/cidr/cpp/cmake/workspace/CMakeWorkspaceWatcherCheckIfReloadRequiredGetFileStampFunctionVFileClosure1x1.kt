/*
 * An adapter constructed with true that never supplies a CMake file, so getCMakeFile returns null
 * for any project.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceWatcher.FileStampFunctionAdapter

internal class CMakeWorkspaceWatcherCheckIfReloadRequiredGetFileStampFunctionVFileClosure1x1 : FileStampFunctionAdapter(true) {
    override fun getCMakeFile(project: Project): PsiFile? = null
}
