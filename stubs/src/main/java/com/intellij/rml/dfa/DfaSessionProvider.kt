// Stand-in for the absent IDE host: creates data-flow analysis sessions.
package com.intellij.rml.dfa

import com.intellij.openapi.project.Project
import com.intellij.rml.dfa.utils.RMLOptions

class DfaSessionProvider {
  fun createSummarySession(description: String, project: Project?, options: RMLOptions): DfaSummarySession =
    DfaSummarySession(description, options)

  companion object {
    private val INSTANCE = DfaSessionProvider()

    fun getInstance(): DfaSessionProvider = INSTANCE
  }
}
