// Stand-in for the absent IDE host: a usage event field holding an enum constant.
package com.intellij.internal.statistic.eventLog.events;

public class EnumEventField<T> extends EventField<T> {
  public EnumEventField(String name) { super(name); }
}
