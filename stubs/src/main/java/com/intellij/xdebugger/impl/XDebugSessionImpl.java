// Stand-in for the host's API: the session implementation, with the descriptor of its run tab.
package com.intellij.xdebugger.impl;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.ui.RunContentDescriptor;

public class XDebugSessionImpl extends com.intellij.xdebugger.XDebugSession {
  private RunContentDescriptor runContentDescriptor;

  public XDebugSessionImpl(RunProfile runProfile) { super(runProfile); }

  public RunContentDescriptor getRunContentDescriptor() { return runContentDescriptor; }

  public boolean isPauseActionSupported() { return true; }

  /** How the session shows the breakpoint (its error or icon); the host's breakpoint manager tells it, none here. */
  public com.intellij.xdebugger.impl.breakpoints.CustomizedBreakpointPresentation getBreakpointPresentation(
    com.intellij.xdebugger.breakpoints.XLineBreakpoint<?> breakpoint) {
    return null;
  }
}
