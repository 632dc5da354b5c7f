// Stand-in for the absent IDE host: a C/C++ run configuration bound to a build target of type T.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.CidrBuildTarget;
import com.jetbrains.cidr.execution.CidrRunConfiguration;

public abstract class CLionRunConfiguration<BC extends CidrBuildConfiguration, T extends CidrBuildTarget<BC>> extends CidrRunConfiguration<BC, T> {
  protected CLionRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  /** The target the configuration's target data names, or null when the project has none such. */
  public abstract T getBuildTarget();
}
