// Stand-in for the host's API: the stored results of past test runs, by test URL.
package com.intellij.execution;

import com.intellij.openapi.project.Project;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TestStateStorage {
  private static final Map<Project, TestStateStorage> INSTANCES = new ConcurrentHashMap<>();
  private final Map<String, Object> states = new ConcurrentHashMap<>();

  public static TestStateStorage getInstance(Project project) { return INSTANCES.computeIfAbsent(project, p -> new TestStateStorage()); }

  public Collection<String> getKeys() { return new java.util.ArrayList<>(states.keySet()); }

  public void removeState(String key) { states.remove(key); }
}
