// Stand-in for the host's API: a process running on this machine (pid, executable, command line).
package com.intellij.execution.process;

public class ProcessInfo {
  private final int pid;
  private final String executableName;

  public ProcessInfo(int pid, String commandLine, String executableName, String args) {
    this.pid = pid;
    this.executableName = executableName;
  }

  @Override
  public String toString() { return pid + " (" + executableName + ")"; }
}
