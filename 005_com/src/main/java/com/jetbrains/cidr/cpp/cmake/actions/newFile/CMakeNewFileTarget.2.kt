package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileFactory
import com.intellij.util.LocalTimeCounter
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.CallSite
import com.jetbrains.cidr.lang.CidrLangBundle
import com.jetbrains.cmake.psi.CMakeCommand
import com.jetbrains.cmake.psi.CMakeElementFactory

val SelectionOrderComparator: Comparator<CMakeNewFileTarget> = compareBy { it.selectionPriority }

internal fun CMakeNewFileTarget.getSingleTargetNameOrFullName() = targetNames.singleOrNull() ?: name

// Adds the target command to a non-physical copy of the call site file
@RequiresEdt
internal fun createCopyAndGetCommand(type: CMakeTargetType, callSite: CallSite, name: String): CMakeCommand {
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

private fun writeToFile(type: CMakeTargetType, file: PsiFile, args: List<String>): CMakeCommand {
  val elem = WriteCommandAction.writeCommandAction(file.project)
    .withName(CidrLangBundle.message("action.new.file.creation"))
    .withUndoConfirmationPolicy(UndoConfirmationPolicy.REQUEST_CONFIRMATION)
    .compute<CMakeCommand, RuntimeException> {
      file.originalElement.add(
        CMakeElementFactory.createCommand(file.project, type.commandName, args)
      ) as CMakeCommand
    }
  val manager = PsiDocumentManager.getInstance(elem.project)
  manager.getDocument(elem.containingFile)?.let { manager.doPostponedOperationsAndUnblockDocument(it) }
  return elem
}
