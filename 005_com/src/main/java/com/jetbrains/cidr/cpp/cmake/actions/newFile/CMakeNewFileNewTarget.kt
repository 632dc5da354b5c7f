/*
 * Represents a target that does not exist yet; adding files writes a whole new target command into
 * the call-site file instead of appending arguments to an existing one.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.SmartPsiElementPointer
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.CallSite
import com.jetbrains.cmake.psi.CMakeCommand

internal class CMakeNewFileNewTarget(command: SmartPsiElementPointer<CMakeCommand>,
                            name: String,
                            val type: CMakeTargetType,
                            val callSite: CallSite): CMakeNewFileTarget(command, listOf(name), name,
                                                                       2,
                                                                       callSite.text) {

  override fun writeFiles(files: List<VirtualFile>, command: CMakeCommand) {
    // The passed command is ignored; for name "app" and files a.cpp and b.cpp the new command gets
    // arguments "app" followed by each file's path relative to the call-site file.
    val params = files.map { callSite.file.extractRelativePath(it.path) }
    writeToFile(type, callSite.file, listOf(name) + params)
  }
}
