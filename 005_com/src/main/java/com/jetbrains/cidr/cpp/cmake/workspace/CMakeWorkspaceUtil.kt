/*
 * Checks whether CMake files turn on CXX_MODULE_STD through set, set_property or
 * set_target_properties, and gets PSI for CMake text from a virtual file or a document. The check
 * walks each file's commands inside a blocking read action and stops at the first match. The file
 * helpers reuse an up-to-date cached document and committed PSI when they can, and otherwise parse
 * fresh text.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.application.readAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.psi.util.descendantsOfType
import com.intellij.util.concurrency.annotations.RequiresReadLock
import com.jetbrains.cmake.completion.contributors.providers.CMakeStandardCommands
import com.jetbrains.cmake.psi.CMakeCommand
import com.jetbrains.cmake.psi.CMakeElementFactory
import com.jetbrains.cmake.psi.CMakeFile
import com.jetbrains.cmake.psi.util.CMakePsiUtils

import java.io.IOException
import java.util.Locale

fun isAutoSTDModuleSearchPathsEnabled(dependencyFiles: Sequence<CMakeFile>): Boolean {
  fun isModuleStdEnabled(cmd: CMakeCommand): Boolean {
    val argList = cmd.cMakeArgumentList ?: return false
    return when {
      CMakePsiUtils.isCommand(cmd, CMakeStandardCommands.SET_COMMAND_NAME) -> {
        // Matches set(CMAKE_CXX_MODULE_STD ON), where the value must be the second argument.
        argList.getOrNull(0)?.text == "CMAKE_CXX_MODULE_STD" && isCMakeTrue(argList.getOrNull(1)?.text)
      }
      CMakePsiUtils.isCommand(cmd, CMakeStandardCommands.SET_PROPERTY_COMMAND_NAME) -> {
        val propertyKeywordIndex = argList.indexOfFirst { it.text == "PROPERTY" }
        val propertyIndex = argList.indexOfFirst { it.text == "CXX_MODULE_STD" }
        // The name must directly follow PROPERTY, as in set_property(TARGET t PROPERTY
        // CXX_MODULE_STD 1), and only the first occurrence of each is compared.
        propertyIndex >= 0 && propertyKeywordIndex + 1 == propertyIndex && isCMakeTrue(argList.getOrNull(propertyIndex + 1)?.text)
      }
      CMakePsiUtils.isCommand(cmd, CMakeStandardCommands.SET_TARGET_PROPERTIES) -> {
        val propertyKeywordIndex = argList.indexOfFirst { it.text == "PROPERTIES" }
        val propertyIndex = argList.indexOfFirst { it.text == "CXX_MODULE_STD" }
        // Here PROPERTIES only has to appear somewhere before the name, so set_target_properties(t
        // PROPERTIES A x CXX_MODULE_STD ON) matches.
        propertyIndex >= 0 && propertyKeywordIndex < propertyIndex && isCMakeTrue(argList.getOrNull(propertyIndex + 1)?.text)
      }
      else -> false
    }
  }

  // Each file gets its own read action, and any stops at the first true result, so later files are
  // never traversed.
  return dependencyFiles.any { file ->
    runBlockingCancellable {
      readAction {
        // A file whose PSI is no longer valid counts as not enabling the setting.
        if (!file.isValid) return@readAction false
        file.descendantsOfType<CMakeCommand>().filter {
          CMakePsiUtils.isCommand(it, CMakeStandardCommands.SET_COMMAND_NAME) ||
          CMakePsiUtils.isCommand(it, CMakeStandardCommands.SET_PROPERTY_COMMAND_NAME) ||
          CMakePsiUtils.isCommand(it, CMakeStandardCommands.SET_TARGET_PROPERTIES)
        }.any {
          isModuleStdEnabled(it)
        }
      }
    }
  }
}

private fun isCMakeTrue(str: String?): Boolean {
  // A missing argument is treated as false.
  val str = str ?: ""
  // The comparison ignores case, so "on" and "Yes" both count.
  val upperCased = str.uppercase(Locale.ROOT)
  return upperCased == "ON" || upperCased == "1" || upperCased == "TRUE" || upperCased == "YES" || upperCased == "Y"
}

@RequiresReadLock
fun createOrGetCMakeFile(project: Project, file: VirtualFile): PsiFile? {
  val doc = FileDocumentManager.getInstance().getCachedDocument(file)
  // The cached document is used only when its stamp equals the file's, so its text matches the
  // file. Otherwise the file's text is loaded and parsed.
  if (doc != null && doc.modificationStamp == file.modificationStamp) {
    return createOrGetCMakeFile(project, doc)
  }

  return try {
    CMakeElementFactory.createFile(project, VfsUtilCore.loadText(file))
  } catch (ignore: IOException) {
    null
  }
}

private fun getPsiFile(project: Project, document: Document): PsiFile? {
  val manager = PsiDocumentManager.getInstance(project)
  // Cached PSI is reused only for committed documents, because for an uncommitted one it could lag
  // behind the text.
  return if (manager.isCommitted(document)) {
    manager.getCachedPsiFile(document)
  }
  else null
}

/**
 * Never returns null: if there is no committed cached PSI, it parses the document's current text
 * into a new file.
 */
@RequiresReadLock
fun createOrGetCMakeFile(project: Project, document: Document): PsiFile =
  getPsiFile(project, document) ?: CMakeElementFactory.createFile(project, document.text)
