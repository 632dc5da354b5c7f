/*
 * Keeps the current set of preset problems for one project and mirrors each change of that set
 * into the ProblemsCollector.
 */
package com.jetbrains.cidr.cpp.cmake.presets.problems

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.analysis.problemsView.ProblemsCollector

@Service(Service.Level.PROJECT)
internal class PresetProblemReportingService(
  val project: Project
) {
  // Replaces the problems shown in the Problems view
  var problems: List<PresetProblem> = listOf()
    set(value) {
      val collector = project.service<ProblemsCollector>()

      // Withdraws every previously reported problem before storing the new list; reassigning the
      // same list therefore reports each problem as gone and then as new again.
      for (problem in field) {
        collector.problemDisappeared(problem)
      }

      field = value

      for (problem in field) {
        collector.problemAppeared(problem)
      }
    }
}
