// Stand-in for the host's API: shares equal strings and lists among a workspace's compiler settings.
package com.jetbrains.cidr.lang.workspace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OCWorkspaceInterner {
  private final Map<Object, Object> values = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T intern(T value) { return value == null ? null : (T)values.computeIfAbsent(value, v -> v); }
}
