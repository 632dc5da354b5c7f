// Stand-in for the host's API: a debug session's coroutine scope and current position.
package com.jetbrains.cidr.execution.debugger

import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XSourcePosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.WeakHashMap

private val SCOPES = WeakHashMap<XDebugSession, CoroutineScope>()

fun XDebugSession.getCidrCoroutineScope(): CoroutineScope =
  synchronized(SCOPES) { SCOPES.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Default) } }

fun getCurrentPositionMixedModeAware(session: XDebugSession): XSourcePosition? = session.currentPosition
