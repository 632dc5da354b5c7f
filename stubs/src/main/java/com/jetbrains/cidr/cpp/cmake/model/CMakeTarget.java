// Stand-in for the absent IDE host: a CMake target of the loaded model, with one configuration per loaded profile.
package com.jetbrains.cidr.cpp.cmake.model;

import com.jetbrains.cidr.execution.CidrBuildTarget;

import java.util.ArrayList;
import java.util.List;

public final class CMakeTarget implements CidrBuildTarget<CMakeConfiguration> {
  private final String name;
  private final String projectName;
  private final CMakeConfiguration.TargetType type;
  private final List<CMakeConfiguration> configurations = new ArrayList<>();

  public CMakeTarget(String name, String projectName, CMakeConfiguration.TargetType type) {
    this.name = name;
    this.projectName = projectName;
    this.type = type;
  }

  @Override
  public String getName() { return name; }

  @Override
  public String getProjectName() { return projectName; }

  public CMakeConfiguration.TargetType getType() { return type; }

  @Override
  public List<CMakeConfiguration> getBuildConfigurations() { return configurations; }
}
