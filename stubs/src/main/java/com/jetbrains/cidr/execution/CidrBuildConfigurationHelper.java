// Stand-in for the absent IDE host: the build targets of a project model and their build configurations.
package com.jetbrains.cidr.execution;

import java.util.List;

public abstract class CidrBuildConfigurationHelper<BC extends CidrBuildConfiguration, T extends CidrBuildTarget<BC>> {
  private static volatile boolean targetDetection;

  /** Turns detecting targets on or off; returns whether it was on. */
  public static boolean setTargetDetection(boolean on) {
    boolean was = targetDetection;
    targetDetection = on;
    return was;
  }

  public abstract List<T> getTargets();

  public T findTarget(String name) {
    return getTargets().stream().filter(t -> t.getName().equals(name)).findFirst().orElse(null);
  }

  /** The target the data names (by its name), null when none. */
  public T findTarget(BuildTargetData data) {
    return data == null ? null : findTarget(data.targetName);
  }

  public BC findConfiguration(T target, String name) {
    return target.getBuildConfigurations().stream().filter(c -> c.getName().equals(name)).findFirst().orElse(null);
  }

  /** The target's first configuration, or null when it has none. */
  public BC getDefaultConfiguration(T target) {
    List<BC> configurations = target.getBuildConfigurations();
    return configurations.isEmpty() ? null : configurations.get(0);
  }
}
