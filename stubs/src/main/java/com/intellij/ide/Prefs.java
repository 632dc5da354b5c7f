// Stand-in for the host's API: the IDE's persistent preferences (kept in memory here).
package com.intellij.ide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Prefs {
  private static final Map<String, Object> values = new ConcurrentHashMap<>();

  private Prefs() {}

  public static byte[] getByteArray(String key, byte[] defaultValue) {
    Object value = values.get(key);
    return value instanceof byte[] ? (byte[]) value : defaultValue;
  }

  public static long getLong(String key, long defaultValue) {
    Object value = values.get(key);
    return value instanceof Long ? (Long) value : defaultValue;
  }

  public static void putLong(String key, long value) {
    values.put(key, value);
  }

  public static void remove(String key) {
    values.remove(key);
  }
}
