// Stand-in for the absent IDE host: which build target (of which project) and build configuration a run
// configuration builds.
package com.jetbrains.cidr.execution;

import java.util.Objects;

public final class BuildTargetAndConfigurationData {
  public final String projectName;
  public final String targetName;
  public final String configurationName;
  /** The target (null: none named). */
  public final BuildTargetData target;

  public BuildTargetAndConfigurationData(String projectName, String targetName, String configurationName) {
    this.projectName = projectName;
    this.targetName = targetName;
    this.configurationName = configurationName;
    this.target = targetName == null ? null : new BuildTargetData(projectName, targetName);
  }

  /** The target (null: all targets) and its configuration. */
  public BuildTargetAndConfigurationData(CidrBuildTarget<?> target, CidrBuildConfiguration configuration) {
    this(target == null ? null : target.getProjectName(), target == null ? null : target.getName(), configuration == null ? null : configuration.getName());
  }

  public String getTarget() { return targetName; }

  @Override
  public boolean equals(Object o) {
    return o instanceof BuildTargetAndConfigurationData d && Objects.equals(projectName, d.projectName)
           && Objects.equals(targetName, d.targetName) && Objects.equals(configurationName, d.configurationName);
  }

  @Override
  public int hashCode() { return Objects.hash(projectName, targetName, configurationName); }

  @Override
  public String toString() { return projectName + "/" + targetName + " | " + configurationName; }
}
