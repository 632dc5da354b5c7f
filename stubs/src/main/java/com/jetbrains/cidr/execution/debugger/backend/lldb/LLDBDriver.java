// Stand-in for the host's API: the LLDB debugger driver (no LLDB frontend here).
package com.jetbrains.cidr.execution.debugger.backend.lldb;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;

public abstract class LLDBDriver extends DebuggerDriver {}
