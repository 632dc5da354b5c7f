package com.intellij.clion.profiling.eventtrace.abstractevent

/** An event that tells, per node key of the holder, which part of the tree it belongs to. */
interface TracePartialEvent : TraceTimeEvent {
  val part: Map<String, Long>
}
