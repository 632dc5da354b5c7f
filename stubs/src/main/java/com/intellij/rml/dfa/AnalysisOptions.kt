// Stand-in for the absent IDE host: the data-flow engine's analysis options.
package com.intellij.rml.dfa

import com.intellij.rml.dfa.utils.RMLOption

object AnalysisOptions {
  val analysisTimeLimitMs = RMLOption("analysisTimeLimitMs", Long.MAX_VALUE)
  val analysisOperationsCntLimit = RMLOption("analysisOperationsCntLimit", Long.MAX_VALUE)
  val functionEvaluationTimeLimitMs = RMLOption("functionEvaluationTimeLimitMs", Long.MAX_VALUE)
  val maxTasksPerTime = RMLOption("maxTasksPerTime", Runtime.getRuntime().availableProcessors())
  val enableLogging = RMLOption("enableLogging", false)
  val useDiskProvidersStorage = RMLOption("useDiskProvidersStorage", false)
}
