// Stand-in for the absent IDE host: a string field of a usage event with its allowed values.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class StringEventField extends EventField<String> {
  private final List<String> allowedValues;

  public StringEventField(String name, List<String> allowedValues) {
    super(name);
    this.allowedValues = allowedValues;
  }

  public List<String> getAllowedValues() { return allowedValues; }
}
