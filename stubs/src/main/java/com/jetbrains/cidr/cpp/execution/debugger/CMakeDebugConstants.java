// Stand-in for the absent IDE host: the CMake debugger's wire constants (packet types, expression kinds, stop reasons),
// numbered by their order here.
package com.jetbrains.cidr.cpp.execution.debugger;

public final class CMakeDebugConstants {
  private CMakeDebugConstants() {}

  public enum CMakePacketType {
    scHandshake, csHandshake, csContinue, csCreateBreakpoint, csDeleteBreakpoint, csCreateExpression, scExpressionCreated,
    csQueryExpressionChildren, scExpressionChildrenQueried, scTargetStopped, csBreakIn, csTerminate, csStepIn, csStepOut,
    csStepOver, scTargetExited, scTargetRunning, scBreakpointCreated, scBreakpointUpdated, scError, scDebugMessage,
    csVarsIn, scVarsOut, Invalid
  }

  public enum CMakeExpressionType {
    Variable, CacheVariable, EnvironmentVariable, Target, Property, Invalid
  }

  public enum CMakeTargetStopReason {
    Breakpoint, Step, BreakIn, Error, Invalid
  }
}
