package com.runtime.flow.control;

/** Marks the flow a check runs in; none unless one was entered. */
public final class FlowMarker {
  private static final ThreadLocal<FlowMarker> CURRENT = new ThreadLocal<>();

  public static FlowMarker current() { return CURRENT.get(); }

  public static void enter(FlowMarker marker) { CURRENT.set(marker); }
}
