/*
 * Models a CMake command that new source files can be added to, and writes those files into it as
 * arguments under a write lock. `addFiles` checks the file can be written, commits pending
 * document edits, lets `writeFiles` change the PSI, then commits and unblocks the document again.
 * Subclasses override `writeFiles` to change what is written. The top-level helpers add a new
 * target command either to a real file or to an in-memory copy used for previews.
 */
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
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileFactory
import com.intellij.util.LocalTimeCounter
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.CallSite
import com.jetbrains.cidr.lang.CidrLangBundle
import com.jetbrains.cmake.psi.CMakeElementFactory

open class CMakeNewFileTarget(
  command: SmartPsiElementPointer<CMakeCommand>,
  val targetNames: List<String>,
  override val name: String,
  val selectionPriority: Int,
  override val additionalInfo: String,
) : NewFileTarget<CMakeCommand> {

  private val psiPointer = command

  @RequiresWriteLock
  override fun addFiles(files: List<VirtualFile>) {
    // With no files nothing is touched, not even the read-only check.
    if (files.isEmpty()) return

    val virtualFile = psiPointer.virtualFile
    // Refreshes synchronously and non-recursively so the writable flag reflects the file on disk
    // right now.
    virtualFile.refresh(false, false)
    if (!virtualFile.isWritable) {
      throw OCNewFileCreationException(CoreBundle.message("cannot.modify.a.read.only.file", virtualFile.presentableUrl),
                                       CMakeBundle.message("file.is.read.only.error.title", virtualFile.presentableName))
    }

    // If the command was deleted or invalidated, the method returns without an error once the
    // read-only check has passed.
    val command = psiElement ?: return
    val documentManager = PsiDocumentManager.getInstance(command.project)

    val document = documentManager.getDocument(command.containingFile)
    // Commits pending text edits first so the PSI matches the document before it is changed.
    if (document != null && documentManager.isUncommited(document)) {
      documentManager.commitDocument(document)
    }

    writeFiles(files, command)

    // Commits the PSI changes back to the text and releases the document so later document edits
    // are not refused.
    if (document != null) {
      documentManager.commitDocument(document)
      documentManager.doPostponedOperationsAndUnblockDocument(document)
    }
  }

  protected open fun writeFiles(files: List<VirtualFile>, command: CMakeCommand) {
    files.forEach {
      var path = it.path
      // Uses the path relative to the command's file when one is found, and otherwise the absolute
      // path.
      command.containingFile?.let { commandFile -> path = commandFile.extractRelativePath(path) ?: path }
      command.appendArgument(path, true)
    }
  }

  /**
   * Equality and hash use only the command pointer, so two targets on the same command are equal
   * even if their names or priorities differ.
   */
  override fun equals(other: Any?): Boolean {
    return other is CMakeNewFileTarget && other.psiPointer == psiPointer
  }

  override fun hashCode(): Int {
    return psiPointer.hashCode()
  }

  override val psiElement: CMakeCommand? get() {
    val element = psiPointer.element
    // Returns null when the pointed-to command is gone or no longer valid.
    return if (element?.isValid == true) element else null
  }
}

/**
 * Sorts in ascending order, so targets with a lower `selectionPriority` come first.
 */
val SelectionOrderComparator: Comparator<CMakeNewFileTarget> = compareBy { it.selectionPriority }

/**
 * With exactly one target name (["app"]) that name is returned; with none or several, `name` is
 * returned.
 */
internal fun CMakeNewFileTarget.getSingleTargetNameOrFullName() = targetNames.singleOrNull() ?: name

// Adds the target command to a non-physical copy of the call site file
@RequiresEdt
internal fun createCopyAndGetCommand(type: CMakeTargetType, callSite: CallSite, name: String): CMakeCommand {
  // The copy is built from the call site's text, its name gets the file type's default extension
  // appended, and it is not marked as a copy.
  val myPreviewFile = PsiFileFactory.getInstance(callSite.file.project).createFileFromText(
    callSite.file.name + callSite.file.fileType.defaultExtension,
    callSite.file.fileType,
    callSite.file.text,
    LocalTimeCounter.currentTime(),
    true,
    false,
  )
  return writeToFile(type, myPreviewFile, listOf(name))
}

internal fun writeToFile(type: CMakeTargetType, file: PsiFile, args: List<String>): CMakeCommand {
  val elem = WriteCommandAction.writeCommandAction(file.project)
    .withName(CidrLangBundle.message("action.new.file.creation"))
    .withUndoConfirmationPolicy(UndoConfirmationPolicy.REQUEST_CONFIRMATION)
    .compute<CMakeCommand, RuntimeException> {
      // Appends the new command as the last child of the file, inside an undoable command with a
      // name.
      file.originalElement.add(
        CMakeElementFactory.createCommand(file.project, type.commandName, args)
      ) as CMakeCommand
    }
  val manager = PsiDocumentManager.getInstance(elem.project)
  // Unblocks the document so it can be edited again after the PSI change.
  manager.getDocument(elem.containingFile)?.let { manager.doPostponedOperationsAndUnblockDocument(it) }
  return elem
}
