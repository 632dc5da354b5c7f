// Stand-in for the absent IDE host: the properties of a breakpoint.
package com.intellij.xdebugger.breakpoints;

public abstract class XBreakpointProperties<T> {}
