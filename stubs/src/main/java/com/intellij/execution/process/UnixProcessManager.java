// Stand-in for the host's API: sends a signal to a process (kill -SIGNAL PID).
package com.intellij.execution.process;

public final class UnixProcessManager {
  private UnixProcessManager() {}

  public static int sendSignal(int pid, int signal) {
    try {
      return new ProcessBuilder("kill", "-" + signal, String.valueOf(pid)).inheritIO().start().waitFor();
    }
    catch (Exception e) {
      return -1;
    }
  }
}
