package com.intellij.ide.statistics.reflect;

/** The event logger control-flow marker (null: the plain path). */
public final class EventLogSettings {
  private static volatile String value;

  private EventLogSettings() {
  }

  public static String getValue() {
    return value;
  }

  public static void setValue(String newValue) {
    value = newValue;
  }
}
