/*
 * Wraps the adapter built for newFile and pairs it with a stamp that was already calculated. The
 * old stamp is offered only when the adapter's useAlreadyCalculatedStamp flag is set, and PSI
 * lookup is forwarded to the adapter.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceWatcher.FileStampFunctionAdapter
import java.io.File

internal class CMakeWorkspaceWatcherCmakeFilesHaveChangesFileStampFunctionClosure(getFileDocumentStampFunction: (File) -> FileStampFunctionAdapter,
                                                  newFile: File,
                                                  private val oldStamp: FileStamp) : FileStamp.FileStampFunction {
    /**
     * Built once during construction, so getFileDocumentStampFunction runs exactly once for each
     * instance.
     */
    val delegate: FileStampFunctionAdapter = getFileDocumentStampFunction.invoke(newFile)

    override fun getAlreadyCalculatedStamp(): FileStamp? {
        return if (delegate.useAlreadyCalculatedStamp) oldStamp else null
    }

    override fun getCMakeFile(project: Project): PsiFile? = delegate.getCMakeFile(project)
}
