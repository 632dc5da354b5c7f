// Stand-in for the host's API: makes an object throw at a named point while a test asks it to.
package com.jetbrains.cidr.execution.debugger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowInTest {
  private static final Map<Object, Set<String>> POINTS = new ConcurrentHashMap<>();

  private ThrowInTest() {}

  public static void throwOn(Object target, String point, boolean enabled) {
    Set<String> points = POINTS.computeIfAbsent(target, t -> ConcurrentHashMap.newKeySet());
    if (enabled) points.add(point);
    else points.remove(point);
  }
}
