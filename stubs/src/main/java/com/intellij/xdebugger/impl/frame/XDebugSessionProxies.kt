// Stand-in for the host's API: a debug session seen through its frontend proxy.
package com.intellij.xdebugger.impl.frame

import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.impl.ui.XDebugSessionTab
import com.jetbrains.cidr.execution.debugger.getCidrCoroutineScope

fun XDebugSession.asProxy(): XDebugSessionProxy = object : XDebugSessionProxy {
  override fun getSessionData() = this@asProxy.sessionData
  override fun getCoroutineScope() = this@asProxy.getCidrCoroutineScope()
  override fun getSessionTab() = XDebugSessionTab(this@asProxy.ui)
}
