// Stand-in for the host's API: the input event (and its place) a usage event was triggered by.
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
  private final java.awt.event.InputEvent inputEvent;
  private final String place;

  public FusInputEvent(java.awt.event.InputEvent inputEvent, String place) {
    this.inputEvent = inputEvent;
    this.place = place;
  }

  public java.awt.event.InputEvent getInputEvent() { return inputEvent; }

  public String getPlace() { return place; }

  /** The input event of a Swing action event (none: an action event carries no input event here). */
  public static FusInputEvent from(java.awt.event.ActionEvent event) { return event != null ? new FusInputEvent(null, null) : null; }
}
