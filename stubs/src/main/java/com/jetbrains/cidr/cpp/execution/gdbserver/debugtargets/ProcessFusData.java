// Stand-in for the host's API: the usage-statistics data of a started debugger.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets;

public class ProcessFusData {
  private final String targetType;

  public ProcessFusData(String targetType) { this.targetType = targetType; }

  public String getTargetType() { return targetType; }
}
