// Stand-in for the absent IDE host: debugger UI helpers: the session of an action's context.
package com.intellij.xdebugger.impl.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.xdebugger.XDebugSession;

public final class DebuggerUIUtil {
  private DebuggerUIUtil() {}

  public static XDebugSession getSession(AnActionEvent e) { return e.getData(XDebugSession.DATA_KEY); }

  public static com.intellij.xdebugger.impl.frame.XDebugSessionProxy getSessionProxy(AnActionEvent e) {
    XDebugSession session = getSession(e);
    return session == null ? null : com.intellij.xdebugger.impl.frame.XDebugSessionProxiesKt.asProxy(session);
  }
}
