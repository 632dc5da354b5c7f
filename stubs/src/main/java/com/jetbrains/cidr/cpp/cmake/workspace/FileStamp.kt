// Stand-in for the host's API: what a CMake file holds as far as a reload cares: its commands (names and arguments),
// not its comments or white space; with the file's modification time, so an untouched file's stamp is not computed again.
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.jetbrains.cmake.psi.CMakeFile
import java.io.File

class FileStamp private constructor(private val modified: Long, private val commands: List<String>?) {
  /** Gives the stamp computed before (when still good) or the file to compute it from. */
  interface FileStampFunction {
    fun getAlreadyCalculatedStamp(): FileStamp?

    fun getCMakeFile(project: Project): PsiFile?
  }

  override fun equals(other: Any?): Boolean = other is FileStamp && other.commands == commands

  override fun hashCode(): Int = commands.hashCode()

  override fun toString(): String = commands?.joinToString("; ") ?: "(no file)"

  companion object {
    /**
     * The stamp computed before when the file was not modified since, else the one of the function's CMake file
     * (a missing file has a stamp of its own).
     */
    @JvmStatic
    fun calculate(project: Project, file: File, function: FileStampFunction): FileStamp {
      val known = function.getAlreadyCalculatedStamp()
      if (known != null && known.modified == file.lastModified()) return known
      return of(file.lastModified(), function.getCMakeFile(project))
    }

    private fun of(modified: Long, file: PsiFile?): FileStamp =
      FileStamp(modified, (file as? CMakeFile)?.commands?.map { c -> c.name.lowercase() + c.cMakeArgumentList.orEmpty().joinToString(" ", "(", ")") { it.text } })
  }
}
