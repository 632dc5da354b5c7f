// Stand-in for the host's API: where a debugged process is suspended.
package com.intellij.xdebugger.frame;

public abstract class XSuspendContext {
  /** The stack of the thread the debugger stopped in; null if none. */
  public XExecutionStack getActiveExecutionStack() { return null; }

  /** The stacks of all suspended threads (here: the active one). */
  public XExecutionStack[] getExecutionStacks() {
    XExecutionStack active = getActiveExecutionStack();
    return active == null ? new XExecutionStack[0] : new XExecutionStack[]{active};
  }
}
