package com.intellij.clion.openfolder.actions

import com.intellij.clion.openfolder.CLionOpenFolderBundle
import com.intellij.clion.openfolder.C_CPP_PROPERTIES_DEFAULT_CONTENT
import com.intellij.clion.openfolder.DEFAULT_CLION_C_CPP_PROPERTIES_LOCATION
import com.intellij.clion.openfolder.findAnySupportedCCPPProperties
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.vfs.LocalFileSystem
import java.nio.file.Files
import java.nio.file.Path

/** Writes the default c_cpp_properties.json into the project's .idea folder (unless one is there) and opens it. */
class CreateCppPropertiesAction : AnAction(CLionOpenFolderBundle.message("openfolder.action.create.c.cpp.properties")) {
  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project ?: return
    val basePath = project.basePath ?: return
    val file = findAnySupportedCCPPProperties(basePath) ?: run {
      val path = Path.of(basePath, DEFAULT_CLION_C_CPP_PROPERTIES_LOCATION)
      Files.createDirectories(path.parent)
      Files.writeString(path, C_CPP_PROPERTIES_DEFAULT_CONTENT.trimStart())
      LocalFileSystem.getInstance().findFileByNioFile(path)
    } ?: return
    OpenFileDescriptor(project, file).navigate(true)
  }
}
