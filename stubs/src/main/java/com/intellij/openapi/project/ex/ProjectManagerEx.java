// Stand-in for the host's API: the project manager's extended view; the same open projects as ProjectManager.
package com.intellij.openapi.project.ex;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

public class ProjectManagerEx extends ProjectManager {
  private static final ProjectManagerEx INSTANCE = new ProjectManagerEx();

  public static ProjectManagerEx getInstanceEx() { return INSTANCE; }

  @Override
  public Project[] getOpenProjects() { return ProjectManager.getInstance().getOpenProjects(); }

  /** Closes the project without asking to save; false when it was not open. */
  public boolean forceCloseProject(Project project) { return ProjectManager.getInstance().closeAndDispose(project); }
}
