// Stand-in for the absent IDE host: the debugger a remote or embedded configuration runs.
package com.jetbrains.cidr.cpp.execution.remote

import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggerKind

data class DebuggerData(val kind: CLionDebuggerKind)
