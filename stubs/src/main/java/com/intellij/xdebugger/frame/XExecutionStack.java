// Stand-in for the host's API: a suspended thread's stack, named as the debugger shows it.
package com.intellij.xdebugger.frame;

public abstract class XExecutionStack {
  private final String displayName;

  protected XExecutionStack(String displayName) { this.displayName = displayName; }

  public String getDisplayName() { return displayName; }

  public abstract XStackFrame getTopFrame();
}
