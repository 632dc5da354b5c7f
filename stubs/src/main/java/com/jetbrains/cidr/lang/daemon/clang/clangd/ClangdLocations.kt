// Stand-in for the absent IDE host: clangd source locations in attribute texts:
// "[name@]PATH_OR_FILE_URI:LINE:COL[-LINE:COL][#Mode]" (lines and columns 1-based, the end inclusive).
package com.jetbrains.cidr.lang.daemon.clang.clangd

import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.findDocument
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangUrlConverter
import java.net.URI

class Location(val filePath: String, val offset1: Int, val offset2: Int, val line: Int, val col: Int, val mode: String?)

class FileInfo(val path: String, val file: VirtualFile?)

class ParsedLocation(val fileInfo: FileInfo, val line: Int, val col: Int, val endLine: Int, val endCol: Int, val mode: String?)

/** The offsets of the location in its file's text, or null when the file or the position is not there. */
fun ParsedLocation.getLocation(): Location? {
  val text = fileInfo.file?.findDocument()?.text ?: return null
  val lineStarts = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }
  fun offset(line: Int, col: Int): Int? = lineStarts.getOrNull(line - 1)?.plus(col - 1)?.takeIf { it <= text.length }
  val start = offset(line, col) ?: return null
  val end = offset(endLine, endCol) ?: return null
  return Location(fileInfo.path, start, end, line, col, mode)
}

class ClangdLocationParser(private val urlConverter: ClangUrlConverter?) {
  private val regex = Regex("""^(?:.*@)?(.+?):(\d+):(\d+)(?:-(\d+):(\d+))?(?:#(\w+))?$""")

  fun retrieveLocation(text: String): ParsedLocation? {
    val match = regex.find(text) ?: return null
    val (file, line, col, endLine, endCol, mode) = match.destructured
    val path = if (file.startsWith("file:")) urlConverter?.toLocalPath(file) ?: URI(file).path else file
    return ParsedLocation(FileInfo(path, LocalFileSystem.getInstance().findFileByPath(path)), line.toInt(), col.toInt(),
                          endLine.ifEmpty { line }.toInt(), endCol.ifEmpty { col }.toInt(), mode.ifEmpty { null })
  }
}
