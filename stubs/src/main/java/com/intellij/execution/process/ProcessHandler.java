// Stand-in for the absent IDE host: a handle on a running process, carrying user data.
package com.intellij.execution.process;

public abstract class ProcessHandler extends com.intellij.openapi.util.UserDataHolderBase {
  private volatile boolean startNotified;

  private final java.util.List<ProcessListener> processListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

  public void addProcessListener(ProcessListener listener) { processListeners.add(listener); }

  /** Tells the listeners the process ended. */
  public void notifyProcessTerminated(int exitCode) {
    terminated = true;
    for (ProcessListener listener : processListeners) listener.processTerminated(new ProcessEvent(this, "", exitCode));
  }

  /** Tells the listeners the process started. */
  public void startNotify() { startNotified = true; }

  /** Ends the process; a handler without a process of its own only tells its listeners. */
  public void destroyProcess() { notifyProcessTerminated(-1); }

  /** The exit code once the process ended; null before. */
  public Integer getExitCode() { return null; }

  private volatile boolean terminated;

  /** Whether the process ended. */
  public boolean isProcessTerminated() { return terminated; }

  /** Destroying has begun but the process has not ended yet (no such state in this stand-in). */
  public boolean isProcessTerminating() { return false; }
}
