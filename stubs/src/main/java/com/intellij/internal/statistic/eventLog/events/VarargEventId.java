// Stand-in for the host's API: a statistics event logged with any number of fields (nothing is sent: each logged list is printed).
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class VarargEventId {
  public void log(List<?> pairs) { System.out.println("fus event " + pairs); }
}
