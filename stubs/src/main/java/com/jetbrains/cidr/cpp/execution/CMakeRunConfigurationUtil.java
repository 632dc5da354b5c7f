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
}
