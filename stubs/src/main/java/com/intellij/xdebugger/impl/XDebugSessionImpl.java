// Stand-in for the host's API: the session implementation, with the descriptor of its run tab.
package com.intellij.xdebugger.impl;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.ui.RunContentDescriptor;

public class XDebugSessionImpl extends com.intellij.xdebugger.XDebugSession {
  private RunContentDescriptor runContentDescriptor;

  public XDebugSessionImpl(RunProfile runProfile) { super(runProfile); }

  public RunContentDescriptor getRunContentDescriptor() { return runContentDescriptor; }

  public void setRunContentDescriptor(RunContentDescriptor descriptor) { runContentDescriptor = descriptor; }
}
