package com.intellij.clion.profiling.eventtrace.abstractevent

import java.util.concurrent.TimeUnit

/** An event at a point of a timeline, in [timeUnit]. */
interface TraceTimeEvent {
  val start: Long
  val timeUnit: TimeUnit
}
