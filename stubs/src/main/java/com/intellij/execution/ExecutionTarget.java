// Stand-in for the absent IDE host: where a configuration runs (a build profile, a device …).
package com.intellij.execution;

public abstract class ExecutionTarget {
  public abstract String getId();

  public abstract String getDisplayName();
}
