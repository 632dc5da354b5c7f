package com.A.format.messages;

/** The model behind a licence dialog: the events an {@link EventHandler} is told of, in the order they came. */
public class DialogModel {
  private final java.util.List<Long> events = new java.util.ArrayList<>();

  public void record(long event) { events.add(event); }

  public java.util.List<Long> getEvents() { return java.util.Collections.unmodifiableList(events); }
}
