// Stand-in for the absent IDE host: a collector of application-wide usage metrics.
package com.intellij.internal.statistic.service.fus.collectors;

import com.intellij.internal.statistic.beans.MetricEvent;
import com.intellij.internal.statistic.eventLog.EventLogGroup;
import java.util.Set;

public abstract class ApplicationUsagesCollector {
  public abstract EventLogGroup getGroup();

  public Set<MetricEvent> getMetrics() { return Set.of(); }
}
