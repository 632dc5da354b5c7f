// Stand-in for the absent IDE host: one run of a configuration: its executor, target and profile.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;

public class ExecutionEnvironment extends com.intellij.openapi.util.UserDataHolderBase {
  private final Executor executor;
  private final Project project;
  private final RunProfile runProfile;
  private final ExecutionTarget target;
  private com.intellij.execution.RunnerAndConfigurationSettings settings;

  public ExecutionEnvironment(Executor executor, Project project, RunProfile runProfile, ExecutionTarget target) {
    this.executor = executor;
    this.project = project;
    this.runProfile = runProfile;
    this.target = target;
  }

  public Executor getExecutor() { return executor; }

  public Project getProject() { return project; }

  public RunProfile getRunProfile() { return runProfile; }

  public ExecutionTarget getExecutionTarget() { return target; }

  public com.intellij.execution.RunnerAndConfigurationSettings getRunnerAndConfigurationSettings() { return settings; }

  public void setRunnerAndConfigurationSettings(com.intellij.execution.RunnerAndConfigurationSettings settings) { this.settings = settings; }
}
