// Stand-in for the absent IDE host: a workspace listener that hears only of workspaces of one class.
package com.jetbrains.cidr.project.workspace;

public abstract class ParameterizedCidrWorkspaceListener<T extends CidrWorkspace> implements CidrWorkspaceListener {
  private final Class<T> workspaceClass;

  protected ParameterizedCidrWorkspaceListener(Class<T> workspaceClass) { this.workspaceClass = workspaceClass; }

  @Override
  public final void initialized(CidrWorkspace workspace) {
    if (workspaceClass.isInstance(workspace)) initializedT(workspaceClass.cast(workspace));
  }

  public void initializedT(T workspace) {}
}
