// Stand-in for the absent IDE host: a usage event with two fields.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.internal.statistic.beans.MetricEvent;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventId2<T1, T2> extends EventId {
  private final EventField<T1> field1;
  private final EventField<T2> field2;

  public EventId2(String eventId, EventField<T1> field1, EventField<T2> field2) {
    super(eventId);
    this.field1 = field1;
    this.field2 = field2;
  }

  public void log(T1 value1, T2 value2) {}

  public MetricEvent metric(T1 value1, T2 value2) {
    Map<String, Object> data = new LinkedHashMap<>();
    data.put(field1.getName(), value1);
    data.put(field2.getName(), value2);
    return new MetricEvent(eventId, data);
  }
}
