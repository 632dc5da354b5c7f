// Stand-in for the absent IDE host: a handle on a running process, carrying user data.
package com.intellij.execution.process;

public abstract class ProcessHandler extends com.intellij.openapi.util.UserDataHolderBase {
  private volatile boolean startNotified;

  /** Tells the listeners the process started. */
  public void startNotify() { startNotified = true; }

  public boolean isStartNotified() { return startNotified; }
}
