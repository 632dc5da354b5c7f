// Stand-in for the absent IDE host: the console filter linking file paths (`path[:line[:column]]`) in a line of output.
// Each whitespace-separated word is a path candidate; its path, relative to the base directory unless absolute,
// is linked when it names an existing file.
package com.jetbrains.cidr.execution.console

import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import java.nio.file.Files
import java.nio.file.Path

/** A word of the line that may name a file: its text, its offset in the whole output, and the line and column it gives. */
class PathCandidate(val text: String, val startOffset: Int, val path: String, val line: Int?, val column: Int?) {
  val endOffset: Int get() = startOffset + text.length
}

open class CidrPathConsoleFilter(val project: Project, val environment: CidrToolEnvironment, val baseDir: Path?) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    val lineStart = entireLength - line.length
    for (word in Regex("\\S+").findAll(line)) {
      val m = POSITION.matchEntire(word.value) ?: continue
      val candidate = PathCandidate(word.value, lineStart + word.range.first, m.groupValues[1],
                                    m.groupValues[2].toIntOrNull(), m.groupValues[3].toIntOrNull())
      val item = getHyperlinkByPath(candidate, candidate, candidate.path) ?: continue
      return Filter.Result(item.highlightStartOffset, item.highlightEndOffset, item.hyperlinkInfo)
    }
    return null
  }

  open fun getHyperlinkByPath(startCandidate: PathCandidate, candidateWithPosition: PathCandidate, localPathString: String): Filter.ResultItem? {
    val resolved = resolveLocalPathString(localPathString) ?: return null
    return Filter.ResultItem(startCandidate.startOffset, candidateWithPosition.endOffset, resolved.hyperlinkInfo)
  }

  open fun resolveLocalPathString(pathString: String): Filter.ResultItem? {
    val path = Path.of(pathString).let { if (it.isAbsolute || baseDir == null) it else baseDir.resolve(it) }
    if (!Files.isRegularFile(path)) return null
    return Filter.ResultItem(0, pathString.length, HyperlinkInfo { println("open $path") })
  }

  private companion object {
    val POSITION = Regex("(.+?)(?::(\\d+))?(?::(\\d+))?:?")
  }
}
