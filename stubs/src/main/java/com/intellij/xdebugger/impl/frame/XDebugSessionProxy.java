// Stand-in for the host's API: a debug session as the frontend sees it.
package com.intellij.xdebugger.impl.frame;

import com.intellij.openapi.util.UserDataHolderBase;

public interface XDebugSessionProxy {
  UserDataHolderBase getSessionData();

  kotlinx.coroutines.CoroutineScope getCoroutineScope();

  com.intellij.xdebugger.impl.ui.XDebugSessionTab getSessionTab();
}
