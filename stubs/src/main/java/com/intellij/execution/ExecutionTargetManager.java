// Stand-in for the absent IDE host: the execution target chosen for the project's runs.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

public class ExecutionTargetManager {
  private ExecutionTarget activeTarget;

  public static ExecutionTargetManager getInstance(Project project) { return project.getService(ExecutionTargetManager.class); }

  public static ExecutionTarget getActiveTarget(Project project) { return getInstance(project).activeTarget; }

  public static void setActiveTarget(Project project, ExecutionTarget target) { getInstance(project).activeTarget = target; }
}
