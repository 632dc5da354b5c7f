// Stand-in for the host's API: the input event (and place) an action was invoked by, for usage statistics.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.InputEvent;

public class FusInputEvent {
  private final InputEvent inputEvent;
  private final String place;

  public FusInputEvent(InputEvent inputEvent, String place) {
    this.inputEvent = inputEvent;
    this.place = place;
  }

  public InputEvent getInputEvent() { return inputEvent; }

  public String getPlace() { return place; }

  /** The input event of a Swing action event (none: an action event carries no input event here). */
  public static FusInputEvent from(java.awt.event.ActionEvent event) { return event != null ? new FusInputEvent(null, null) : null; }
}
