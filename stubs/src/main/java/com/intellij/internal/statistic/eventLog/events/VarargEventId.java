// Stand-in for the host's API: a statistics event logged with any number of fields (logging is done through member ids; nothing is sent).
package com.intellij.internal.statistic.eventLog.events;

public class VarargEventId {
}
