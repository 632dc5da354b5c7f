// Stand-in for the absent IDE host: a running debugger driver.
package com.jetbrains.cidr.execution.debugger.backend;

public class DebuggerDriver {}
