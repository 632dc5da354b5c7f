// Stand-in for the host's API: where a debug process is suspended: its active thread's stack.
package com.jetbrains.cidr.execution.debugger;

public class CidrSuspendContext extends com.intellij.xdebugger.frame.XSuspendContext {
  private final CidrExecutionStack activeStack;

  public CidrSuspendContext(CidrExecutionStack activeStack) { this.activeStack = activeStack; }

  @Override
  public CidrExecutionStack getActiveExecutionStack() { return activeStack; }
}
