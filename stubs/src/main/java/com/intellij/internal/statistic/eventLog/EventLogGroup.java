// Stand-in for the absent IDE host: a group of usage events.
package com.intellij.internal.statistic.eventLog;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventId;
import com.intellij.internal.statistic.eventLog.events.EventId1;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.internal.statistic.eventLog.events.EventId3;

public class EventLogGroup {
  private final String id;
  private final int version;

  public EventLogGroup(String id, int version, String recorder, String description) {
    this.id = id;
    this.version = version;
  }

  public EventLogGroup(String id, int version) { this(id, version, "FUS", null); }

  public String getId() { return id; }

  public int getVersion() { return version; }

  public EventId registerEvent(String eventId, String description) { return new EventId(eventId); }

  public EventId registerEvent(String eventId) { return new EventId(eventId); }
  public com.intellij.internal.statistic.eventLog.events.VarargEventId registerVarargEvent(String eventId, EventField<?>... fields) {
    return new com.intellij.internal.statistic.eventLog.events.VarargEventId(eventId);
  }

  public <T> EventId1<T> registerEvent(String eventId, EventField<T> field, String description) { return new EventId1<>(eventId, field); }

  public <T> EventId1<T> registerEvent(String eventId, EventField<T> field) { return new EventId1<>(eventId, field); }

  public <T1, T2> EventId2<T1, T2> registerEvent(String eventId, EventField<T1> field1, EventField<T2> field2, String description) {
    return new EventId2<>(eventId, field1, field2);
  }

  public <T1, T2, T3> EventId3<T1, T2, T3> registerEvent(String eventId, EventField<T1> field1, EventField<T2> field2, @org.jetbrains.annotations.NotNull EventField<T3> field3) {
    return new EventId3<>(eventId, field1, field2, field3);
  }
}
