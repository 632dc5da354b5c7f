// Stand-in for the host's API: creates a tool window's contents (registered by id in plugin.xml).
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public interface ToolWindowFactory {
  void createToolWindowContent(Project project, ToolWindow toolWindow);

  default boolean shouldBeAvailable(Project project) { return true; }

  default void init(ToolWindow toolWindow) {}
}
