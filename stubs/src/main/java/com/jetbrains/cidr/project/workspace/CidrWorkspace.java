// Stand-in for the absent IDE host: a build-system workspace of a project (CMake, Makefile, …); a project opened as a
// plain folder has none.
package com.jetbrains.cidr.project.workspace;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CidrWorkspace implements Disposable {
  public static final Key<List<CidrWorkspace>> INITIALIZED = Key.create("CidrWorkspace.INITIALIZED");

  private final Project project;

  protected CidrWorkspace() { this(null); }

  protected CidrWorkspace(Project project) { this.project = project; }

  public Project getProject() { return project; }

  @Override
  public void dispose() {}

  /** The workspaces set on the project as initialized, and those whose state (CidrWorkspaceManager) passed initialization. */
  public static List<CidrWorkspace> getInitializedWorkspaces(Project project) {
    List<CidrWorkspace> workspaces = project.getUserData(INITIALIZED);
    List<CidrWorkspace> result = new ArrayList<>(workspaces == null ? List.of() : workspaces);
    for (Map.Entry<CidrWorkspace, CidrWorkspaceState> e : CidrWorkspaceManager.getInstance(project).getWorkspaces().entrySet()) {
      if (e.getValue().getPassedInitializationState() && !result.contains(e.getKey())) result.add(e.getKey());
    }
    return result;
  }
}
