// Stand-in for the host's API: the C/C++ exception breakpoint type; its properties say which exceptions stop
// when thrown and when caught.
package com.jetbrains.cidr.execution.debugger.breakpoints;

import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

public class CidrExceptionBreakpointType {
  public static class Properties extends XBreakpointProperties<Properties> {
    public enum Type { ANY_EXCEPTION, OBJC_EXCEPTION }

    private final Type onThrow;
    private final Type onCatch;

    /** Stops where an exception of that type is thrown / caught (null: not there). */
    public Properties(Type onThrow, Type onCatch) {
      this.onThrow = onThrow;
      this.onCatch = onCatch;
    }

    public Type getOnThrow() { return onThrow; }

    public Type getOnCatch() { return onCatch; }
  }
}
