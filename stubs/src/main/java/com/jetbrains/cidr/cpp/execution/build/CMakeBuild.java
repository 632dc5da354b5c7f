// Stand-in for the absent IDE host: what the CMake build of a run configuration builds.
package com.jetbrains.cidr.cpp.execution.build;

import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;

import java.util.List;

public final class CMakeBuild {
  private CMakeBuild() { }

  public static List<CidrBuildConfiguration> getBuildableElements(CMakeAppRunConfiguration.BuildAndRunConfigurations configurations) {
    return List.of(configurations.buildConfiguration);
  }
}
