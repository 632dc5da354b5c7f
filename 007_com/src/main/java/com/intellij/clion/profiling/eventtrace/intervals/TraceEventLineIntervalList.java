package com.intellij.clion.profiling.eventtrace.intervals;

import java.util.List;

/** A named timeline line: the intervals of one leaf of the event tree. */
public class TraceEventLineIntervalList {
  private String name;
  private final List<TraceEventLineInterval> intervals;

  public TraceEventLineIntervalList(String name, List<TraceEventLineInterval> intervals) {
    this.name = name;
    this.intervals = intervals;
  }

  public String getName() { return name; }

  public void setName(String name) { this.name = name; }

  public List<TraceEventLineInterval> getIntervals() { return intervals; }

  @Override
  public String toString() { return name; }
}
