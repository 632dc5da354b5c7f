// Stand-in for the absent IDE host: the project's run manager (the one RunManagerEx keeps): creates run configurations
// from their factory's template, and removes them.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;

public abstract class RunManager {
  protected RunManager() { }

  public static RunManagerEx getInstance(Project project) { return RunManagerEx.getInstanceEx(project); }

  /** Settings for a configuration of that name made from the factory's template; not yet added. */
  public abstract RunnerAndConfigurationSettings createConfiguration(String name, ConfigurationFactory factory);

  /** The template new configurations of the factory are made from. */
  public abstract RunnerAndConfigurationSettings getConfigurationTemplate(ConfigurationFactory factory);

  public abstract void removeConfiguration(RunnerAndConfigurationSettings configuration);
}
