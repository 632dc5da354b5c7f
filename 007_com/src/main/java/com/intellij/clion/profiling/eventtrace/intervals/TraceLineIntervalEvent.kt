package com.intellij.clion.profiling.eventtrace.intervals

import com.intellij.clion.profiling.eventtrace.abstractevent.TraceColorizedEvent
import com.intellij.execution.filters.Filter
import javax.swing.JComponent
import javax.swing.event.HyperlinkListener

/** An interval of a timeline line: from [start] to [end], shown with a short text and a label of details. */
interface TraceLineIntervalEvent : TraceColorizedEvent {
  val end: Long
  var duration: Long

  fun toShortString(): String

  fun toLabel(filter: Filter?, hyperLinkCreator: (() -> HyperlinkListener)?): JComponent
}
