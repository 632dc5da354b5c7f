package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.core.CoreBundle
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.util.concurrency.annotations.RequiresWriteLock
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.NewFileTarget
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileCreationException
import com.jetbrains.cmake.psi.CMakeCommand

internal open class CMakeNewFileTarget(
  command: SmartPsiElementPointer<CMakeCommand>,
  val targetNames: List<String>,
  override val name: String,
  val selectionPriority: Int,
  override val additionalInfo: String,
) : NewFileTarget<CMakeCommand> {

  private val psiPointer = command

  @RequiresWriteLock
  override fun addFiles(files: List<VirtualFile>) {
    if (files.isEmpty()) return

    val virtualFile = psiPointer.virtualFile
    virtualFile.refresh(false, false)
    if (!virtualFile.isWritable) {
      throw OCNewFileCreationException(CoreBundle.message("cannot.modify.a.read.only.file", virtualFile.presentableUrl),
                                       CMakeBundle.message("file.is.read.only.error.title", virtualFile.presentableName))
    }

    val command = psiElement ?: return
    val documentManager = PsiDocumentManager.getInstance(command.project)

    val document = documentManager.getDocument(command.containingFile)
    if (document != null && documentManager.isUncommited(document)) {
      documentManager.commitDocument(document)
    }

    writeFiles(files, command)

    if (document != null) {
      documentManager.commitDocument(document)
      documentManager.doPostponedOperationsAndUnblockDocument(document)
    }
  }

  protected open fun writeFiles(files: List<VirtualFile>, command: CMakeCommand) {
    files.forEach {
      var path = it.path
      command.containingFile?.let { commandFile -> path = commandFile.extractRelativePath(path) ?: path }
      command.appendArgument(path, true)
    }
  }

  override fun equals(other: Any?): Boolean {
    return other is CMakeNewFileTarget && other.psiPointer == psiPointer
  }

  override fun hashCode(): Int {
    return psiPointer.hashCode()
  }

  override fun getPsiElement(): CMakeCommand? {
    val element = psiPointer.element
    return if (element?.isValid == true) element else null
  }
}
