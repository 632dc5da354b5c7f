// Stand-in for the host's API: runs a project's startup activities and waits for them: the registered build-system
// workspace providers load the project's workspaces.
package com.intellij.testFramework;

import com.intellij.openapi.project.Project;

public final class StartupActivityTestUtil {
  private static final java.util.Set<Project> started = java.util.Collections.synchronizedSet(
    java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>()));

  /** Runs the activities once per project (a later call only waits). */
  public static void waitForProjectActivitiesToComplete(Project project) {
    if (started.add(project)) for (com.jetbrains.cidr.project.workspace.CidrWorkspaceProvider provider :
      com.jetbrains.cidr.project.workspace.CidrWorkspaceProvider.EP_NAME.getExtensionList()) {
      provider.loadWorkspace(project);
    }
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project);
  }
}
