package com.intellij.clion.profiling.eventtrace.parser.events

import com.intellij.clion.profiling.eventtrace.parser.panels.TraceEventPanel
import com.intellij.execution.filters.Filter
import com.intellij.internal.statistic.eventLog.events.EventId
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import java.io.File

/**
 * Opens a profiler dump: parses it with a fresh [parser] and shows the event tree in [panel],
 * its arguments linked through [filter]. Counts opened files, parsing time and failures.
 */
abstract class TraceEventProfilerDumpParser<M>(protected val project: Project) {
  abstract val filter: Filter?
  abstract val parser: (Int) -> JSONTraceEventParser
  abstract val panel: TraceEventPanel<M>
  abstract val text: String

  abstract val countParse: EventId
  abstract val parsingFileDuration: EventId1<Long>
  abstract val parsingFailed: EventId

  /** The panel showing the dump, or null when the file cannot be parsed. */
  fun parse(file: File, indicator: ProgressIndicator?): TraceEventPanel<M>? {
    countParse.log()
    indicator?.text = text
    val startTime = System.currentTimeMillis()
    val holder = try {
      parser(1).apply { setProgressIndicator(indicator) }.parse(file.name, file)
    }
    catch (e: Exception) {
      parsingFailed.log()
      Logger.getInstance(TraceEventProfilerDumpParser::class.java).warn("cannot parse ${file.path}: ${e.message}")
      return null
    }
    parsingFileDuration.log(System.currentTimeMillis() - startTime)
    panel.show(holder.root, filter)
    return panel
  }
}
