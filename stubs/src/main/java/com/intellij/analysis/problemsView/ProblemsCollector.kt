// Stand-in for the absent IDE host: the problems view's collection of a project's problems.
package com.intellij.analysis.problemsView

import com.intellij.openapi.project.Project

class ProblemsCollector(private val project: Project) {
  private val shown = LinkedHashSet<FileProblem>()

  /** The problems shown now, in the order they appeared. */
  val problems: List<FileProblem> get() = synchronized(shown) { shown.toList() }

  fun problemAppeared(problem: FileProblem) { synchronized(shown) { shown.add(problem) } }

  fun problemDisappeared(problem: FileProblem) { synchronized(shown) { shown.remove(problem) } }
}
