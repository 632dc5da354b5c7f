// Stand-in for the host's API: how a build ended.
package com.jetbrains.cidr.execution.build;

public class CidrBuildResult {
  private final boolean succeeded;
  private final boolean cancelled;

  public CidrBuildResult(boolean succeeded, boolean cancelled) {
    this.succeeded = succeeded;
    this.cancelled = cancelled;
  }

  public boolean getSucceeded() { return succeeded; }

  public boolean getCancelled() { return cancelled; }
}
