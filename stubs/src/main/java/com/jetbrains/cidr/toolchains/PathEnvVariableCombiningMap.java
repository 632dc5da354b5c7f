// Stand-in for the absent IDE host: an environment map where a put to a path-list variable (PATH …) that already
// has a value joins both with the separator (the new one after the old on APPEND, before it on PREPEND).
package com.jetbrains.cidr.toolchains;

import java.util.HashMap;
import java.util.Map;

public class PathEnvVariableCombiningMap extends HashMap<String, String> {
  private final char separator;
  private final PathPolicy policy;

  public PathEnvVariableCombiningMap(Map<String, String> initial, char separator, PathPolicy policy) {
    super(initial);
    this.separator = separator;
    this.policy = policy;
  }

  private static boolean isPathList(String name) {
    return name.equalsIgnoreCase("PATH") || name.endsWith("PATH");
  }

  @Override
  public String put(String key, String value) {
    String old = get(key);
    if (old != null && value != null && isPathList(key) && !old.equals(value)) {
      return super.put(key, policy == PathPolicy.APPEND ? old + separator + value : value + separator + old);
    }
    return super.put(key, value);
  }

  @Override
  public void putAll(Map<? extends String, ? extends String> m) {
    m.forEach(this::put);
  }
}
