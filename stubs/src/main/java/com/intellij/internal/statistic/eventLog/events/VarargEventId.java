// Stand-in for the host's API: a usage event with any number of field values.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.Map;

public class VarargEventId extends EventId {
  public VarargEventId(String eventId) { super(eventId); }

  /** Records the event with its field values. */
  public void log(List<?> values) { record(eventId, Map.of("values", String.valueOf(values))); }
}
