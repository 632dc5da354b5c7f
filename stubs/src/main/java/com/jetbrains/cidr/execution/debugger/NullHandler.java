// Stand-in for the host's API: a driver handler that ignores everything (override what you need).
package com.jetbrains.cidr.execution.debugger;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;

public class NullHandler implements DebuggerDriver.Handler {}
