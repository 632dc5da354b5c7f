/*
 * Supplies CMake PSI for a watched file from the virtual file that map holds for it. A missing
 * entry throws NullPointerException.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceWatcher.FileStampFunctionAdapter
import java.io.File

internal class CMakeWorkspaceWatcherMyFilesModificationsListenerWatchedFilesChangedFilesHaveChangedClosure1x1x1(private val map: Map<File, VirtualFile>, private val file: File) : FileStampFunctionAdapter(true) {
    override fun getCMakeFile(project: Project): PsiFile? = createOrGetCMakeFile(project, map[file]!!)
}
