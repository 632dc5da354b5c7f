// Stand-in for the absent IDE host: where a configuration runs (a build profile, a device …).
package com.intellij.execution;

public abstract class ExecutionTarget {
  public abstract String getId();

  public abstract String getDisplayName();

  /** Whether [configuration] may run here: a target-aware one only where it says it can, any other anywhere. */
  public boolean canRun(com.intellij.execution.configurations.RunConfiguration configuration) {
    return !(configuration instanceof com.intellij.execution.configurations.TargetAwareRunProfile aware) || aware.canRunOn(this);
  }
}
