// Stand-in for the host's API: the C/C++ line breakpoint type and its properties (hit count settings, which nothing reads here).
package com.jetbrains.cidr.execution.debugger.breakpoints;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;

public class CidrLineBreakpointType extends XLineBreakpointType<CidrLineBreakpointType.Properties> {
  public CidrLineBreakpointType() {
    super("CIDR", "C/C++ Line Breakpoints");
  }

  @Override
  public Properties createBreakpointProperties(VirtualFile file, int line) {
    return new Properties();
  }

  public static class Properties extends XBreakpointProperties<Properties> {
    public void setHitCountEnabled(boolean hitCountEnabled) {}

    public void setHitCountMode(CidrBreakpointHitCountMode hitCountMode) {}

    public void setHitCountValue(int hitCountValue) {}
  }
}
