// Stand-in for the absent IDE host: a usage event without fields.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.internal.statistic.beans.MetricEvent;
import java.util.Map;

public class EventId {
  protected final String eventId;

  public EventId(String eventId) { this.eventId = eventId; }

  public String getEventId() { return eventId; }

  public void log() {}

  public MetricEvent metric() { return new MetricEvent(eventId, Map.of()); }
}
