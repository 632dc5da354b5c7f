package com.intellij.clion.openfolder.actions

import com.intellij.clion.openfolder.CLionOpenFolderBundle
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

/** Opens the project's c_cpp_properties file in an editor. */
class EditCCppPropertiesAction(private val file: VirtualFile, relativePath: Path) :
  AnAction(CLionOpenFolderBundle.message("openfolder.action.edit.c.cpp.properties", relativePath.toString())) {
  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project ?: return
    OpenFileDescriptor(project, file).navigate(true)
  }
}
