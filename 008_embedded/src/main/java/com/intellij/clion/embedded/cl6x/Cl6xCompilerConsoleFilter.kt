package com.intellij.clion.embedded.cl6x

import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import java.io.File

/**
 * Links the diagnostics of the TI C6000 compiler (cl6x), `"FILE", line N: error #ID: message`, to the
 * file they name; a relative path is taken from the project's directory.
 */
class Cl6xCompilerConsoleFilter(private val project: Project, private val scheme: EditorColorsScheme) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    val match = DIAGNOSTIC.find(line) ?: return null
    val path = match.groupValues[1]
    val lineNumber = match.groupValues[2].toInt()
    val file = File(path).let { if (it.isAbsolute || project.basePath == null) it else File(project.basePath, path) }
    val start = entireLength - line.length + match.range.first
    return Filter.Result(start, start + match.groups[2]!!.range.last + 1 - match.range.first, Cl6xHyperlinkInfo(file, lineNumber - 1))
  }

  class Cl6xHyperlinkInfo(val file: File, val line: Int) : HyperlinkInfo {
    override fun navigate(project: Project) {
      val virtualFile = LocalFileSystem.getInstance().findFileByNioFile(file.toPath()) ?: return
      OpenFileDescriptor(project, virtualFile).navigate(true)
    }
  }

  companion object {
    private val DIAGNOSTIC = Regex("^\"([^\"]+)\", line (\\d+)(?: \\(col\\. \\d+\\))?: (?:fatal error|error|warning|remark)")
  }
}
