// Stand-in for the host's API: a build target by its project and name.
package com.jetbrains.cidr.execution;

public final class BuildTargetData {
  public final String projectName;
  public final String targetName;

  public BuildTargetData(String projectName, String targetName) {
    this.projectName = projectName;
    this.targetName = targetName;
  }

  public BuildTargetData(CidrBuildTarget<?> target) { this(target.getProjectName(), target.getName()); }

  @Override
  public String toString() { return projectName + "/" + targetName; }
}
