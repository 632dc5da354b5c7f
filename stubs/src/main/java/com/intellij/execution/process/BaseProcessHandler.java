// Stand-in for the host's API: a handler over a process of this machine.
package com.intellij.execution.process;

public abstract class BaseProcessHandler<T extends Process> extends ProcessHandler {
  public abstract T getProcess();

  /** Waits up to the timeout for the process to end. */
  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      return getProcess().waitFor(timeoutInMilliseconds, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  @Override
  public void destroyProcess() { getProcess().destroy(); }
}
