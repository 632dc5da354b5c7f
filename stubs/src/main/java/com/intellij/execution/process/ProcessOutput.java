// Stand-in for the absent IDE host: what a finished process printed and its exit code.
package com.intellij.execution.process;

import java.util.ArrayList;
import java.util.List;

public class ProcessOutput {
  private final String stdout;
  private final String stderr;
  private final int exitCode;
  private final boolean timeout;

  public ProcessOutput(String stdout, String stderr, int exitCode, boolean timeout) {
    this.stdout = stdout;
    this.stderr = stderr;
    this.exitCode = exitCode;
    this.timeout = timeout;
  }

  public String getStdout() { return stdout; }

  public String getStderr() { return stderr; }

  public int getExitCode() { return exitCode; }

  public boolean isTimeout() { return timeout; }

  /** Whether the process ended in time with exit code 0; else logs what it printed. */
  public boolean checkSuccess(com.intellij.openapi.diagnostic.Logger logger) {
    if (exitCode == 0 && !timeout) return true;
    logger.warn((timeout ? "timed out" : "exit code " + exitCode) + "\nstdout: " + stdout + "\nstderr: " + stderr);
    return false;
  }

  public List<String> getStdoutLines() { return new ArrayList<>(stdout.lines().toList()); }
}
