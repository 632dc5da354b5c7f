// Stand-in for the absent IDE host: a build target and its build configurations.
package com.jetbrains.cidr.execution;

import java.util.List;

public interface CidrBuildTarget<BC extends CidrBuildConfiguration> {
  String getName();

  List<BC> getBuildConfigurations();
}
