// Stand-in for the host's API: the C/C++ debugger settings (registers view, fork handling).
package com.jetbrains.cidr.execution.debugger;

public class CidrDebuggerSettings {
  private static final CidrDebuggerSettings INSTANCE = new CidrDebuggerSettings();

  private boolean showRegisters;

  public static CidrDebuggerSettings getInstance() { return INSTANCE; }

  public boolean isShowRegisters() { return showRegisters; }

  public void setShowRegisters(boolean showRegisters) { this.showRegisters = showRegisters; }

  public void setFollowChildOnFork(boolean followChildOnFork) {}

  public void setDetachOnFork(boolean detachOnFork) {}
}
