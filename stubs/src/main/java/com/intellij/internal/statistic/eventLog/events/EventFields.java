// Stand-in for the absent IDE host: factory of usage event fields.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public final class EventFields {
  public static EventField<Integer> Int(String name) { return new EventField<>(name); }

  public static EventField<Boolean> Boolean(String name) { return new EventField<>(name); }

  public static EventField<Long> Long(String name) { return new EventField<>(name); }

  public static StringEventField String(String name, List<String> allowedValues) { return new StringEventField(name, allowedValues); }

  public static <T extends Enum<T>> EnumEventField<T> Enum(String name, Class<T> enumClass) { return new EnumEventField<>(name); }

  public static <T extends Enum<T>> EnumEventField<T> Enum(String name) { return new EnumEventField<>(name); }
}
