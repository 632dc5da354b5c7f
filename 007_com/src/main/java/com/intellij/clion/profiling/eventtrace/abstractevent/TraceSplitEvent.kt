package com.intellij.clion.profiling.eventtrace.abstractevent

/** One end of an interval: the interval begins or ends here. */
interface TraceSplitEvent : TraceTimeEvent {
  val splitType: SplitType
}
