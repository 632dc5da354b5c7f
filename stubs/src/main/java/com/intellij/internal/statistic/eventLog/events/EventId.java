// Stand-in for the absent IDE host: a usage event without fields.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.internal.statistic.beans.MetricEvent;
import java.util.Map;

public class EventId {
  protected final String eventId;

  public EventId(String eventId) { this.eventId = eventId; }

  public String getEventId() { return eventId; }

  public void log() {}

  public void log(com.intellij.openapi.project.Project project) { record(eventId, Map.of()); }

  public MetricEvent metric() { return new MetricEvent(eventId, Map.of()); }

  private static final java.util.List<String> LOGGED = new java.util.concurrent.CopyOnWriteArrayList<>();

  /** Records a logged event as "eventId {field=value}" (the host would send it to its statistics log). */
  protected static void record(String eventId, Map<String, Object> data) { LOGGED.add(eventId + " " + data); }

  /** The events logged so far, oldest first. */
  public static java.util.List<String> getLogged() { return java.util.List.copyOf(LOGGED); }
}
