// Stand-in for the absent IDE host: the configuration a CMake run configuration builds and runs in a build profile.
package com.jetbrains.cidr.cpp.execution;

import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;

public final class CMakeRunConfigurationUtil {
  private CMakeRunConfigurationUtil() { }

  /** The target's configuration in the profile, for building and running; null when the target or profile has none. */
  public static CMakeAppRunConfiguration.BuildAndRunConfigurations getBuildAndRunConfigurations(
    CLionRunConfiguration<?, ?> configuration, CMakeBuildProfileExecutionTarget profile) {
    if (!(configuration instanceof CMakeAppRunConfiguration)) return null;
    CMakeTarget target = ((CMakeAppRunConfiguration)configuration).getCmakeTarget();
    if (target == null) return null;
    for (CMakeConfiguration c : target.getBuildConfigurations()) {
      if (c.getProfileName().equals(profile.getProfileName())) return new CMakeAppRunConfiguration.BuildAndRunConfigurations(c, c);
    }
    return null;
  }

  /** As above for an execution target: null when it is no CMake profile. */
  public static CMakeAppRunConfiguration.BuildAndRunConfigurations getBuildAndRunConfigurations(
    CLionRunConfiguration<?, ?> configuration, com.intellij.execution.ExecutionTarget target) {
    return target instanceof CMakeBuildProfileExecutionTarget profile ? getBuildAndRunConfigurations(configuration, profile) : null;
  }

  /** As above for the run's execution target; what stands in the way goes into the problems. */
  public static CMakeAppRunConfiguration.BuildAndRunConfigurations getBuildAndRunConfigurations(
    CLionRunConfiguration<?, ?> configuration, com.intellij.execution.ExecutionTarget target,
    com.jetbrains.cidr.execution.BuildConfigurationProblems problems, boolean checkExecutable) {
    if (!(target instanceof CMakeBuildProfileExecutionTarget profile)) {
      problems.addProblem("No CMake profile is selected");
      return null;
    }
    if (configuration.getBuildTarget() == null) {
      problems.addProblem("Target is not specified or not found in the CMake project");
      return null;
    }
    CMakeAppRunConfiguration.BuildAndRunConfigurations result = getBuildAndRunConfigurations(configuration, profile);
    if (result == null) problems.addProblem("Target has no configuration in CMake profile '" + profile.getProfileName() + "'");
    else if (checkExecutable && result.runConfiguration.getProductFile() == null) problems.addProblem("Target has no executable");
    return problems.hasProblems() ? null : result;
  }
}
