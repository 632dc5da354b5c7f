// Stand-in for the host's API: the execution fixture of a CMake test project: runs configurations of the given type on a target and build configuration.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;

public class CMakeExecutionFixture extends CidrExecutionFixture<CMakeProjectFixture> {
  private final ConfigurationTypeBase myConfigurationType;
  private final String myTarget;
  private final String myConfiguration;

  public CMakeExecutionFixture(CMakeProjectFixture projectFixture, ConfigurationTypeBase configurationType, String target, String configuration) {
    super(projectFixture);
    myConfigurationType = configurationType;
    myTarget = target;
    myConfiguration = configuration;
  }

  /** The fixture of CMake application configurations (the first target, Debug). */
  public CMakeExecutionFixture(CMakeProjectFixture projectFixture) {
    this(projectFixture, CMakeAppRunConfigurationType.getInstance(), null, "Debug");
  }

  @Override
  public ConfigurationType getConfigurationType() { return myConfigurationType; }

  /** The target the fixture's configurations run. */
  public String getTarget() { return myTarget; }

  /** The build configuration (profile) the target is built in. */
  public String getConfiguration() { return myConfiguration; }
}
