// Stand-in for the host's API: what a debugger action does in a session.
package com.intellij.xdebugger.impl.actions.handlers;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.xdebugger.impl.frame.XDebugSessionProxy;

public abstract class XDebuggerActionHandler {
  public abstract boolean isEnabled(XDebugSessionProxy session, DataContext dataContext);

  public abstract void perform(XDebugSessionProxy session, DataContext dataContext);
}
