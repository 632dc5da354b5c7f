// Stand-in for the host's API: a usage event field with its value.
package com.intellij.internal.statistic.eventLog.events;

public class EventPair<T> {
  private final EventField<T> field;
  private final T data;

  public EventPair(EventField<T> field, T data) {
    this.field = field;
    this.data = data;
  }

  public EventField<T> getField() { return field; }

  public T getData() { return data; }
}
