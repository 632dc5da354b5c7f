/*
 * Declares an extension point through which a plugin answers entry-point questions about a file or
 * offset. The companion forwards each question to the first registered extension. Every answer is
 * nullable, so callers pick their own default.
 */
package com.intellij.clion.radler.core.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile

interface RadExternalSymbolsProvider {
  fun isInEntryPoint(project: Project, file: VirtualFile, offset: Int): Boolean?
  fun isEntryPointOffset(project: Project, file: VirtualFile, offset: Int): Boolean?
  fun hasEntryPoint(file: PsiFile): Boolean?

  companion object {
    // Extensions register under this identifier in plugin descriptors.
    private val EP_NAME = ExtensionPointName.create<RadExternalSymbolsProvider>("cidr.radler.externalSymbolsProvider")

    // Looked up on every call, so extensions registered later are seen
    private val instance: RadExternalSymbolsProvider?
      get() = EP_NAME.extensionList.firstOrNull()

    // Null here means either that no extension is registered or that the extension itself returned
    // null.
    fun isInEntryPoint(project: Project, file: VirtualFile, offset: Int) = instance?.isInEntryPoint(project, file, offset)
    fun isEntryPointOffset(project: Project, file: VirtualFile, offset: Int) = instance?.isEntryPointOffset(project, file, offset)
    fun hasEntryPoint(file: PsiFile) = instance?.hasEntryPoint(file)
  }
}
