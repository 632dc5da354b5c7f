// Stand-in for the host's API: common conditions.
package com.intellij.openapi.util;

public final class Conditions {
  private Conditions() {}

  public static <T> Condition<T> alwaysTrue() { return t -> true; }

}
