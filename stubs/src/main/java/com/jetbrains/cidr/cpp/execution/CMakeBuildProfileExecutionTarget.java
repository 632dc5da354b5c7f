// Stand-in for the absent IDE host: a CMake profile as the target a configuration runs on.
package com.jetbrains.cidr.cpp.execution;

import com.intellij.execution.ExecutionTarget;

public class CMakeBuildProfileExecutionTarget extends ExecutionTarget {
  private final String profileName;

  public CMakeBuildProfileExecutionTarget(String profileName) { this.profileName = profileName; }

  public String getProfileName() { return profileName; }

  @Override
  public String getId() { return "CMakeBuildProfile:" + profileName; }

  @Override
  public String getDisplayName() { return profileName; }
}
