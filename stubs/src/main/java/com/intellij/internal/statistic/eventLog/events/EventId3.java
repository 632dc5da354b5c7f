// Stand-in for the absent IDE host: a usage event with three fields.
package com.intellij.internal.statistic.eventLog.events;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventId3<T1, T2, T3> extends EventId {
  private final EventField<T1> field1;
  private final EventField<T2> field2;
  private final EventField<T3> field3;

  public EventId3(String eventId, EventField<T1> field1, EventField<T2> field2, EventField<T3> field3) {
    super(eventId);
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
  }

  public com.intellij.internal.statistic.beans.MetricEvent metric(T1 value1, T2 value2, T3 value3) {
    Map<String, Object> data = new LinkedHashMap<>();
    data.put(field1.getName(), value1);
    data.put(field2.getName(), value2);
    data.put(field3.getName(), value3);
    return new com.intellij.internal.statistic.beans.MetricEvent(eventId, data);
  }

  public void log(com.intellij.openapi.project.Project project, T1 value1, T2 value2, T3 value3) {
    Map<String, Object> data = new LinkedHashMap<>();
    data.put(field1.getName(), value1);
    data.put(field2.getName(), value2);
    data.put(field3.getName(), value3);
    record(eventId, data);
  }
}
