package com.intellij.clion.profiling.eventtrace.abstractevent

import java.awt.Color

/** An event drawn in its own color. */
interface TraceColorizedEvent : TraceTimeEvent {
  val color: Color?
}
