// Stand-in for the host's API: a process handler that first asks the process to end, then kills it.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;

import java.io.OutputStream;

public class KillableProcessHandler extends OSProcessHandler {
  private final Process process;

  public KillableProcessHandler(GeneralCommandLine commandLine) throws ExecutionException {
    super(commandLine);
    process = getProcess();
  }

  /** Asks the process to end; false: it was not ended that way. */
  protected boolean destroyProcessGracefully() { return false; }

  public OutputStream getProcessInput() { return process.getOutputStream(); }

  /** Ends the process: gracefully if it can, else by force. */
  public void killProcess() {
    if (!destroyProcessGracefully()) process.destroyForcibly();
  }
}
