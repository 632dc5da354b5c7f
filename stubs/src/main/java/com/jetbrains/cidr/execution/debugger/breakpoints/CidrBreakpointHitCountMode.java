// Stand-in for the host's API: when a breakpoint with a hit count stops.
package com.jetbrains.cidr.execution.debugger.breakpoints;

public enum CidrBreakpointHitCountMode {
  EqualTo, GreaterThanOrEqualTo, MultipleOf
}
