// Stand-in for the absent IDE host: one usage metric: an event id and its field values.
package com.intellij.internal.statistic.beans;

import java.util.Map;

public record MetricEvent(String eventId, Map<String, Object> data) {
  @Override
  public String toString() { return eventId + " " + data; }
}
