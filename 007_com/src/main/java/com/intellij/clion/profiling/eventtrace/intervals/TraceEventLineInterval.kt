package com.intellij.clion.profiling.eventtrace.intervals

/** One interval placed on a timeline line. */
class TraceEventLineInterval(val event: TraceLineIntervalEvent) {
  override fun toString(): String = event.toShortString()
}
