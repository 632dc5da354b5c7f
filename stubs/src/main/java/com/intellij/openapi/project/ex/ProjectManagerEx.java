// Stand-in for the host's API: the project manager's closing calls.
package com.intellij.openapi.project.ex;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

public final class ProjectManagerEx {
  private static final ProjectManagerEx INSTANCE = new ProjectManagerEx();

  public static ProjectManagerEx getInstanceEx() { return INSTANCE; }

  public boolean forceCloseProject(Project project) { return ProjectManager.getInstance().closeAndDispose(project); }
}
