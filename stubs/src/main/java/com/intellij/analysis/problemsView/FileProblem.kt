// Stand-in for the absent IDE host: a problem the problems view shows against a file.
package com.intellij.analysis.problemsView

import com.intellij.openapi.vfs.VirtualFile

interface FileProblem {
  val provider: ProblemsProvider
  val text: String
  val file: VirtualFile
  val group: String?
    get() = null
  val description: String?
    get() = null
  val line: Int
    get() = -1
  val column: Int
    get() = -1
}
