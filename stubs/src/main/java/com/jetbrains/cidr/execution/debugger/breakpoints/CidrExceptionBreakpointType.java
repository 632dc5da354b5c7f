// Stand-in for the host's API: the C/C++ exception breakpoint type; its properties say which exceptions stop
// when thrown and when caught (nothing reads them here).
package com.jetbrains.cidr.execution.debugger.breakpoints;

import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

public class CidrExceptionBreakpointType {
  public static class Properties extends XBreakpointProperties<Properties> {
    public enum Type { ANY_EXCEPTION, OBJC_EXCEPTION }

    public Properties(Type onThrow, Type onCatch) {}
  }
}
