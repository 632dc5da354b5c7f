// Stand-in for the absent IDE host: a C/C++ run configuration, which runs the product of a build target.
package com.jetbrains.cidr.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

public abstract class CidrRunConfiguration extends com.intellij.execution.configurations.RunConfigurationBase<Object> {
  private BuildTargetAndConfigurationData targetAndConfigurationData;

  protected CidrRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  public BuildTargetAndConfigurationData getTargetAndConfigurationData() { return targetAndConfigurationData; }

  public void setTargetAndConfigurationData(BuildTargetAndConfigurationData data) { targetAndConfigurationData = data; }
}
