// Stand-in for the absent IDE host: the execution target chosen for the project's runs.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

public class ExecutionTargetManager {
  private ExecutionTarget activeTarget;

  public static ExecutionTargetManager getInstance(Project project) { return project.getService(ExecutionTargetManager.class); }

  public static ExecutionTarget getActiveTarget(Project project) { return getInstance(project).activeTarget; }

  public static void setActiveTarget(Project project, ExecutionTarget target) { getInstance(project).activeTarget = target; }

  public ExecutionTarget getActiveTarget() { return activeTarget; }

  public void setActiveTarget(ExecutionTarget target) { activeTarget = target; }

  /** The targets the registered providers offer for the configuration, those it can run on. */
  public java.util.List<ExecutionTarget> getTargetsFor(com.intellij.execution.configurations.RunConfiguration configuration) {
    java.util.List<ExecutionTarget> targets = new java.util.ArrayList<>();
    if (configuration == null) return targets;
    for (ExecutionTargetProvider provider : ExecutionTargetProvider.PROVIDERS) {
      for (ExecutionTarget target : provider.getTargets(configuration.getProject(), configuration)) {
        if (target.canRun(configuration)) targets.add(target);
      }
    }
    return targets;
  }
}
