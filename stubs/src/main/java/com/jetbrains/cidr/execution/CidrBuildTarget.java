// Stand-in for the absent IDE host: a build target and its build configurations.
package com.jetbrains.cidr.execution;

import java.util.List;

public interface CidrBuildTarget<BC extends CidrBuildConfiguration> {
  String getName();

  /** The name of the project (of the build system) the target belongs to. */
  String getProjectName();

  List<BC> getBuildConfigurations();
}
