// Stand-in for the absent IDE host: a usage event with one field.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.internal.statistic.beans.MetricEvent;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventId1<T> extends EventId {
  private final EventField<T> field;

  public EventId1(String eventId, EventField<T> field) {
    super(eventId);
    this.field = field;
  }

  public void log(T value) { record(eventId, metric(value).data()); }

  public MetricEvent metric(T value) {
    Map<String, Object> data = new LinkedHashMap<>();
    data.put(field.getName(), value);
    return new MetricEvent(eventId, data);
  }

  public void log(com.intellij.openapi.project.Project project, T value) { record(eventId, metric(value).data()); }
}
