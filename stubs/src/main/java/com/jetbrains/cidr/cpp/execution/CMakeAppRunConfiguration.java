// Stand-in for the absent IDE host: the run configuration of a CMake application target.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.CidrRunConfiguration;

public class CMakeAppRunConfiguration extends CidrRunConfiguration {
  public CMakeAppRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  @Override
  public com.intellij.openapi.options.SettingsEditor<CMakeAppRunConfiguration> getConfigurationEditor() {
    throw new UnsupportedOperationException("the stand-in host has no run configuration editors");
  }

  @Override
  public com.intellij.execution.configurations.RunProfileState getState(com.intellij.execution.Executor executor,
                                                                        com.intellij.execution.runners.ExecutionEnvironment environment)
    throws com.intellij.execution.ExecutionException {
    throw new com.intellij.execution.ExecutionException("the stand-in host runs no CMake applications");
  }

  @Override
  public CMakeAppRunConfiguration clone() {
    CMakeAppRunConfiguration copy = new CMakeAppRunConfiguration(getProject(), getFactory(), getName());
    copy.setTargetAndConfigurationData(getTargetAndConfigurationData());
    return copy;
  }
}
