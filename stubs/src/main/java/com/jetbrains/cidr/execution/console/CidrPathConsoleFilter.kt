// Stand-in for the absent IDE host: the console filter linking file paths (`path[:line[:column]]`) in a line of output.
// Each whitespace-separated word is a path candidate; its path, relative to the base directory unless absolute (else
// the one file below the base directory whose path ends with it),
// is linked (an open-file link at its line and column) when it names an existing file and its priority passes the limit.
package com.jetbrains.cidr.execution.console

import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.OpenFileHyperlinkInfo
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import java.nio.file.Files
import java.nio.file.Path

/** A word of the line that may name a file: its text, its offset in the whole output, and the line and column it gives. */
class PathCandidate(val text: String, val startOffset: Int, val path: String, val line: Int?, val column: Int?) {
  val endOffset: Int get() = startOffset + text.length
}

open class CidrPathConsoleFilter(val project: Project, val environment: CidrToolEnvironment?, val baseDir: Path?) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    val lineStart = entireLength - line.length
    val items = mutableListOf<Filter.ResultItem>()
    for (word in Regex("\\S+").findAll(line)) {
      val m = POSITION.matchEntire(word.value) ?: continue
      val candidate = PathCandidate(word.value, lineStart + word.range.first, m.groupValues[1],
                                    m.groupValues[2].toIntOrNull(), m.groupValues[3].toIntOrNull())
      // a bare word (no extension, directory or position) has priority 0 and is linked only below the default limit
      val priority = if (candidate.line != null || candidate.path.contains('/') || candidate.path.contains('.')) 1 else 0
      if (priority <= priorityLimit) continue
      items.add(getHyperlinkByPath(candidate, candidate, candidate.path) ?: continue)
    }
    return if (items.isEmpty()) null else Filter.Result(items)
  }

  open fun getHyperlinkByPath(startCandidate: PathCandidate, candidateWithPosition: PathCandidate, localPathString: String): Filter.ResultItem? {
    val resolved = resolveLocalPathString(localPathString) ?: return null
    val info = resolved.hyperlinkInfo
    val link = if (info is OpenFileHyperlinkInfo && candidateWithPosition.line != null)
      OpenFileHyperlinkInfo(project, info.virtualFile, candidateWithPosition.line - 1, candidateWithPosition.column ?: 0)
    else info
    return Filter.ResultItem(startCandidate.startOffset, candidateWithPosition.endOffset, link)
  }

  open fun resolveLocalPathString(pathString: String): Filter.ResultItem? {
    val given = Path.of(pathString)
    var path = if (given.isAbsolute || baseDir == null) given else baseDir.resolve(given)
    if (!Files.isRegularFile(path) && baseDir != null && !given.isAbsolute) {
      // not under the base directory itself: the one file below it whose path ends with the given one
      path = Files.walk(baseDir).use { files -> files.filter { Files.isRegularFile(it) && it.endsWith(given) }.limit(2).toList() }
        .singleOrNull() ?: return null
    }
    if (!Files.isRegularFile(path)) return null
    val file = LocalFileSystem.getInstance().findFileByNioFile(path) ?: return null
    return Filter.ResultItem(0, pathString.length, OpenFileHyperlinkInfo(project, file, 0, 0))
  }

  companion object {
    private var priorityLimit = 0

    /** Candidates of this priority or lower are not linked (0: bare words are not). */
    fun priorityLimit(): Int = priorityLimit

    fun setPriority(limit: Int) { priorityLimit = limit }

    private val POSITION = Regex("(.+?)(?::(\\d+))?(?::(\\d+))?:?")
  }
}
