// Stand-in for the absent IDE host: the (empty) properties of a CMake line breakpoint.
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

public class CMakeLineBreakpointProperties extends XBreakpointProperties<CMakeLineBreakpointProperties> {}
