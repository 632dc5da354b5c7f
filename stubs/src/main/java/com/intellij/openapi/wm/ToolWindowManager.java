// Stand-in for the host's API: the project's tool windows by id; the host registers them.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToolWindowManager {
  private static final Map<Project, ToolWindowManager> INSTANCES = new ConcurrentHashMap<>();
  private final Map<String, ToolWindow> toolWindows = new ConcurrentHashMap<>();

  public static ToolWindowManager getInstance(Project project) { return INSTANCES.computeIfAbsent(project, p -> new ToolWindowManager()); }

  public ToolWindow getToolWindow(String id) { return toolWindows.get(id); }

  public void registerToolWindow(ToolWindow toolWindow) { toolWindows.put(toolWindow.getId(), toolWindow); }
}
