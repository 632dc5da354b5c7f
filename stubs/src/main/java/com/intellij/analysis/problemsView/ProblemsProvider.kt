// Stand-in for the absent IDE host: the source of problems shown in the problems view.
package com.intellij.analysis.problemsView

import com.intellij.openapi.project.Project

interface ProblemsProvider {
  val project: Project
}
