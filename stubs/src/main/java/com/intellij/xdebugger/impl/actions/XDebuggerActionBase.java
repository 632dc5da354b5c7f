// Stand-in for the host's API: a debugger action enabled and performed through its handler in the context's session.
package com.intellij.xdebugger.impl.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.xdebugger.impl.DebuggerSupport;
import com.intellij.xdebugger.impl.actions.handlers.XDebuggerActionHandler;
import com.intellij.xdebugger.impl.frame.XDebugSessionProxy;
import com.intellij.xdebugger.impl.ui.DebuggerUIUtil;

public abstract class XDebuggerActionBase extends AnAction {
  protected abstract XDebuggerActionHandler getHandler(DebuggerSupport debuggerSupport);

  @Override
  public void update(AnActionEvent event) {
    XDebugSessionProxy session = DebuggerUIUtil.getSessionProxy(event);
    boolean enabled = session != null && getHandler(DebuggerSupport.getInstance()).isEnabled(session, event.getDataContext());
    event.getPresentation().setEnabledAndVisible(enabled);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    XDebugSessionProxy session = DebuggerUIUtil.getSessionProxy(e);
    if (session != null) getHandler(DebuggerSupport.getInstance()).perform(session, e.getDataContext());
  }
}
