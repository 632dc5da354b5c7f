package com.intellij.clion.profiling.eventtrace.parser.panels

import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineIntervalList
import com.intellij.execution.filters.Filter
import javax.swing.tree.DefaultMutableTreeNode

/** The timeline of an event tree: its lines in tree order and the time range they span. */
class EventTraceTimelineModel(val root: DefaultMutableTreeNode, val filter: Filter?) {
  val lines: List<TraceEventLineIntervalList> = root.preorderEnumeration().asSequence()
    .mapNotNull { (it as DefaultMutableTreeNode).userObject as? TraceEventLineIntervalList }.toList()

  val start: Long = lines.flatMap { it.intervals }.minOfOrNull { it.event.start } ?: 0
  val end: Long = lines.flatMap { it.intervals }.maxOfOrNull { it.event.end } ?: 0
}
