// Stand-in for the absent IDE host: one build configuration (profile) of a build target.
package com.jetbrains.cidr.execution;

public interface CidrBuildConfiguration {
  String getName();
}
