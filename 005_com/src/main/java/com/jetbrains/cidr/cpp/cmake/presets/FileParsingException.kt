/*
 * Wraps a failure to parse a presets file and turns it into a PresetProblem attached to the file's
 * VFS entry.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.google.gson.JsonParseException
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFileManager
import com.jetbrains.cidr.cpp.cmake.presets.problems.PresetProblem
import com.jetbrains.cidr.gson.GsonMalformedJsonError
import java.nio.file.Path

class FileParsingException(val file: Path, override val cause: Exception) : PresetParsingException() {
  fun asProblem(project: Project): PresetProblem {
    // If the path has no VFS file, asProblem throws IllegalStateException instead of returning a
    // problem.
    val virtualFile = VirtualFileManager.getInstance().findFileByNioPath(file)
                      ?: throw IllegalStateException("Path $file cannot be found in VFS")
    // For JSON errors, the inner cause's message is preferred over the wrapper's, and the position
    // is parsed from the problem text.
    return if (cause is JsonParseException) {
      object : PresetProblem(project,
                             virtualFile,
                             cause.cause?.localizedMessage ?: cause.localizedMessage) {
        private val error = GsonMalformedJsonError(text)
        override val line: Int get() = error.line - 1
        override val column: Int get() = error.column - 1
      }
    }
    else {
      PresetProblem(project, virtualFile, cause.localizedMessage)
    }
  }
}
