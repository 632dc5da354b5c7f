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

  /** The target's product, built first (the run's build step); without a target, the project's first executable. */
  @Override
  protected java.io.File getExecutable(com.jetbrains.cidr.execution.CidrRunConfiguration<?, ?> configuration)
    throws com.intellij.execution.ExecutionException {
    String target = myTarget;
    for (var each : myProjectFixture.getModelTargets()) {
      if (target == null && each.getType() == com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration.TargetType.EXECUTABLE) target = each.getName();
    }
    if (target == null) throw new com.intellij.execution.ExecutionException("No executable target in " + myProjectFixture.getProject().getName());
    try {
      myProjectFixture.buildConfiguration(target, myConfiguration);
    }
    catch (Exception e) {
      throw new com.intellij.execution.ExecutionException("Cannot build " + target + ": " + e.getMessage(), e);
    }
    java.io.File product = myProjectFixture.findProductFile(target, myConfiguration);
    if (product == null) throw new com.intellij.execution.ExecutionException("No product of " + target);
    return product;
  }
}
