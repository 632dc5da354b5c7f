package com.runtime.flow.control;

/** Marks the flow a check runs in; none is entered here. */
public final class FlowMarker {
  public static FlowMarker current() { return null; }
}
