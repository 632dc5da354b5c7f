// Stand-in for the host's API: object helpers.
package com.intellij.util;

public final class ObjectUtils {
  private ObjectUtils() {}

  public static <T> T notNull(T value, T defaultValue) { return value != null ? value : defaultValue; }
}
