// Stand-in for the host's API: a usage event logged with any of its fields.
package com.intellij.internal.statistic.eventLog.events;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VarargEventId extends EventId {
  public VarargEventId(String eventId) { super(eventId); }

  /** Records the event with the given field values. */
  public void log(List<? extends EventPair<?>> pairs) {
    Map<String, Object> data = new LinkedHashMap<>();
    for (EventPair<?> pair : pairs) {
      data.put(pair.getField().getName(), pair.getData());
    }
    record(eventId, data);
  }
}
