// Stand-in for the host's API: a process running on this machine (pid, executable, command line).
package com.intellij.execution.process;

public class ProcessInfo {
  private final int pid;
  private final String commandLine;
  private final String executableName;

  public ProcessInfo(int pid, String commandLine, String executableName) {
    this.pid = pid;
    this.commandLine = commandLine;
    this.executableName = executableName;
  }

  public int getPid() { return pid; }

  public String getCommandLine() { return commandLine; }

  public String getExecutableName() { return executableName; }

  @Override
  public String toString() { return pid + " (" + executableName + ")"; }
}
