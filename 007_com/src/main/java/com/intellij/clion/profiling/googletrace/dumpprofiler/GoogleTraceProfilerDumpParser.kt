/*
 * Adapts the shared trace-event dump parsing base class to this trace format by overriding each
 * value it reads. It supplies a console filter rooted at the project file path, a factory for
 * preconfigured event parsers, a timeline panel, the progress text and three usage-statistics
 * events. These events record file opens, parse durations and failures. The class is private, so
 * it is reachable only within this file.
 */
package com.intellij.clion.profiling.googletrace.dumpprofiler

import com.intellij.clion.profiling.CLionProfilingBundle
import com.intellij.clion.profiling.eventtrace.parser.events.GoogleTraceEventParser
import com.intellij.clion.profiling.eventtrace.parser.events.JSONTraceEventParser
import com.intellij.clion.profiling.eventtrace.parser.events.TraceEventProfilerDumpParser
import com.intellij.clion.profiling.eventtrace.parser.panels.EventTraceTimelineModel
import com.intellij.clion.profiling.eventtrace.parser.panels.TraceEventTimeLinePanel
import com.intellij.clion.profiling.googletrace.fus.GoogleTraceUsageCollector
import com.intellij.internal.statistic.eventLog.events.EventId
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.execution.CidrPathWithOffsetConsoleFilter
import java.nio.file.Path

private class GoogleTraceProfilerDumpParser(project: Project) : TraceEventProfilerDumpParser<EventTraceTimelineModel>(project) {

  /**
   * The path argument is null when the project has no file path.
   */
  override val filter: CidrPathWithOffsetConsoleFilter =
    CidrPathWithOffsetConsoleFilter(project, null, project.projectFilePath?.let { Path.of(it) })

  /**
   * Each call creates a new GoogleTraceEventParser from the given Int and turns on compact mode
   * and list reversal before returning it.
   */
  override val parser: (Int) -> JSONTraceEventParser = { GoogleTraceEventParser(it).apply {
    setCompact(true)
    setReverseList(true)
  } }
  override val panel: TraceEventTimeLinePanel = TraceEventTimeLinePanel()

  override val text: String = CLionProfilingBundle.message("profiler.eventracer.googletrace.profiler.dump.parser.indicator.text")

  /**
   * All three events belong to GoogleTraceUsageCollector's group, so they are reported under that
   * group.
   */
  override val countParse: EventId = GoogleTraceUsageCollector.fileOpen
  override val parsingFileDuration: EventId1<Long> = GoogleTraceUsageCollector.parsingFileDuration
  override val parsingFailed: EventId = GoogleTraceUsageCollector.parsingFailed

}
