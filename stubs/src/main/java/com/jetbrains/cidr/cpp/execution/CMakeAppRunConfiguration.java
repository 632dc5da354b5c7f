// Stand-in for the absent IDE host: the run configuration of a CMake application target.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.CidrRunConfiguration;

public class CMakeAppRunConfiguration extends CidrRunConfiguration {
  public CMakeAppRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

}
