// Stand-in for the host's API: why a thread is suspended (breakpoint, signal, ...) and the debugger's words for it.
package com.jetbrains.cidr.execution.debugger;

public class CidrSuspensionCause {
  public enum Type { BREAKPOINT, WATCHPOINT, SIGNAL, EXCEPTION, INTERRUPT, STEP }

  public final Type causeType;
  public final String reason;

  public CidrSuspensionCause(Type causeType, String reason) {
    this.causeType = causeType;
    this.reason = reason;
  }
}
