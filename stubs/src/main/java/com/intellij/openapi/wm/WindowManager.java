// Stand-in for the host's API: the IDE's frames; an open project has a frame with a status bar, others have none.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

public class WindowManager {
  private static final WindowManager INSTANCE = new WindowManager();
  private final Map<Project, StatusBar> statusBars = new WeakHashMap<>();

  public static WindowManager getInstance() { return INSTANCE; }

  public synchronized StatusBar getStatusBar(Project project) {
    if (!Arrays.asList(ProjectManager.getInstance().getOpenProjects()).contains(project)) return null;
    return statusBars.computeIfAbsent(project, p -> new StatusBar() {});
  }
}
