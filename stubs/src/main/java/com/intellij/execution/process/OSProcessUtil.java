// Stand-in for the host's API: OS-level process operations.
package com.intellij.execution.process;

public final class OSProcessUtil {
  private OSProcessUtil() {}

  /** Kills the process and its children. */
  public static void killProcess(Process process) {
    process.descendants().forEach(ProcessHandle::destroyForcibly);
    process.destroyForcibly();
  }
}
