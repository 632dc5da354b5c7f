// Stand-in for the host's API: a debug session seen through its frontend proxy.
package com.intellij.xdebugger.impl.frame

import com.intellij.xdebugger.XDebugSession

fun XDebugSession.asProxy(): XDebugSessionProxy = XDebugSessionProxy { sessionData }
