// Stand-in for the absent IDE host: an action on a project's initialized workspaces, shown only while it has some.
package com.jetbrains.cidr.project;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.project.workspace.CidrWorkspace;
import java.util.List;

public abstract class CidrProjectAction extends AnAction {
  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setEnabledAndVisible(!getActionWorkspaces(e).isEmpty());
  }

  /** The initialized workspaces of the event's project (none without a project). */
  public static List<CidrWorkspace> getActionWorkspaces(AnActionEvent e) {
    Project project = e == null ? null : e.getProject();
    return project == null ? List.of() : CidrWorkspace.getInitializedWorkspaces(project);
  }
}
