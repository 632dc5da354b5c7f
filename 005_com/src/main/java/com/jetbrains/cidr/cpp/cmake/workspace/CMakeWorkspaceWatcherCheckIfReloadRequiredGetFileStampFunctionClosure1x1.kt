/*
 * Picks the source of CMake PSI for a reload check: the in-memory document when checkDocumentText
 * is true, otherwise the virtual file. superCallParam is passed unchanged to the adapter
 * constructor.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceWatcher.FileStampFunctionAdapter

internal class CMakeWorkspaceWatcherCheckIfReloadRequiredGetFileStampFunctionClosure1x1(private val checkDocumentText: Boolean,
                                                   private val document: Document,
                                                   private val vFile: VirtualFile, superCallParam: Boolean) : FileStampFunctionAdapter(superCallParam) {
    override fun getCMakeFile(project: Project): PsiFile? = when (checkDocumentText) {
        true -> createOrGetCMakeFile(project, document)
        false -> createOrGetCMakeFile(project, vFile)
    }
}
